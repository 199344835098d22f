// Stand-in for Minecraft 1.21.1's Entity, with NeoForge's data attachments: position, motion,
// movement flags and riding. The mod's mixin targets setSprinting here.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.*;

public abstract class Entity {
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private Level level;
	private double x;
	private double y;
	private double z;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean sprinting;
	private boolean swimming;
	private boolean shiftKeyDown;
	private boolean inWater;
	private Entity vehicle;

	protected Entity(Level level) { this.level = level; }

	public Level level() { return level; }

	public void setLevel(Level level) { this.level = level; }

	public RegistryAccess registryAccess() { return level.registryAccess(); }

	public DamageSources damageSources() { return level.damageSources(); }

	public boolean hurt(DamageSource source, float amount) { return false; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	/**
	 * Stores the coordinates only; the game's also moves the bounding box.
	 */
	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 getDeltaMovement() { return deltaMovement; }

	public void setDeltaMovement(Vec3 movement) { deltaMovement = movement; }

	public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

	public boolean isSprinting() { return sprinting; }

	public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

	public boolean isSwimming() { return swimming; }

	public void setSwimming(boolean swimming) { this.swimming = swimming; }

	public boolean isShiftKeyDown() { return shiftKeyDown; }

	public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

	public boolean isInWaterOrBubble() { return inWater; }

	/** The stand-in world has no blocks, so the host says when the entity stands in water. */
	public void setInWater(boolean inWater) { this.inWater = inWater; }

	public Entity getVehicle() { return vehicle; }

	/**
	 * Always succeeds here and leaves the vehicle's passengers alone; the game's can refuse and
	 * return false.
	 */
	public boolean startRiding(Entity vehicle) {
		this.vehicle = vehicle;
		return true;
	}

	/**
	 * Only drops the reference; the game's also removes this entity from the vehicle's passengers.
	 */
	public void stopRiding() { vehicle = null; }

	public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), AttachmentType::defaultValue);
	}

	@SuppressWarnings("unchecked")
	public <T> T setData(Supplier<AttachmentType<T>> type, T data) {
		return (T) attachments.put(type.get(), data);
	}
}
