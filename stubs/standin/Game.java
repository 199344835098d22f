// Part of the stand-in host: one single-player world on the started host, with its server player and
// the client's local player, played a tick at a time in the game's order. The world has no blocks:
// the host says when the player stands in water, and moving is a step along x each tick.
package standin;

import com.google.gson.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.vehicle.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.network.*;
import net.neoforged.neoforge.registries.*;

public final class Game {
	public final Host host;
	public final Minecraft minecraft;
	public final LocalPlayer localPlayer;
	/** What the player attacks. */
	public final LivingEntity target;
	public Level level;
	public ServerPlayer player;

	public Game(Host host) {
		this.host = host;
		minecraft = host.minecraft;
		level = new Level(false, Level.OVERWORLD, host.registryAccess);
		localPlayer = new LocalPlayer(new Level(true, Level.OVERWORLD, host.registryAccess));
		minecraft.player = localPlayer;
		target = new LivingEntity(level) {};
		logIn(new ServerPlayer(level));
	}

	/**
	 * One tick with the given keys held: client tick Pre; the keys (jump goes through
	 * MovementInputUpdateEvent, then sprint starts the local player sprinting); the server player takes the client's
	 * sprint, sneak, jump and movement; its tick with the item in use; effects; payloads delivered;
	 * client tick Post.
	 */
	public void tick(boolean forward, boolean sprint, boolean jump, boolean sneak) {
		Options options = minecraft.options;
		post(new ClientTickEvent.Pre());
		options.keySprint.setDown(sprint);
		options.keyJump.setDown(jump);
		localPlayer.input.jumping = options.keyJump.isDown();
		localPlayer.input.shiftKeyDown = sneak;
		post(new MovementInputUpdateEvent(localPlayer, localPlayer.input));
		localPlayer.setSprinting(forward && !sneak && options.keySprint.isDown());

		player.setDeltaMovement(Vec3.ZERO);
		player.setSprinting(localPlayer.isSprinting());
		player.setShiftKeyDown(localPlayer.input.shiftKeyDown);
		player.setSwimming(player.isInWaterOrBubble() && player.isSprinting());
		if (localPlayer.input.jumping) {
			player.jumpFromGround();
		}
		if (forward) {
			double step = player.isInWaterOrBubble() ? (player.isSwimming() ? 0.2D : 0.1D) : (player.isSprinting() ? 0.28D : 0.216D);
			player.setPos(player.getX() + step, player.getY(), player.getZ());
		}
		post(new PlayerTickEvent.Pre(player));
		player.updateUsingItem();
		post(new PlayerTickEvent.Post(player));
		player.tickEffects();
		level.tickTime();
		localPlayer.level().tickTime();
		mirror();
		minecraft.gui.tick();
		post(new ClientTickEvent.Post());
	}

	public void ticks(int count, boolean forward, boolean sprint, boolean sneak) {
		for (int i = 0; i < count; i++) {
			tick(forward, sprint, false, sneak);
		}
	}

	public void setInWater(boolean inWater) {
		player.setInWater(inWater);
		localPlayer.setInWater(inWater);
	}

	/** The attack key: unless the client cancels it, the server player attacks the target. */
	public boolean attack() {
		boolean attacked = !post(new InputEvent.InteractionKeyMappingTriggered(minecraft.options.keyAttack, InteractionHand.MAIN_HAND)).isCanceled();
		if (attacked) {
			player.attack(target);
		}
		mirror();
		return attacked;
	}

	/** True when the block goes. */
	public boolean breakBlock() {
		boolean broken = !post(new BlockEvent.BreakEvent(player)).isCanceled();
		mirror();
		return broken;
	}

	/** Draws a bow for the ticks given and lets go; returns the arrow, or null when none flew. */
	public Entity bow(int ticks) {
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
		use();
		ticks(ticks, false, false, false);
		int before = level.entities.size();
		player.releaseUsingItem();
		mirror();
		return level.entities.size() > before ? level.entities.get(before) : null;
	}

	public void drink(Holder<Potion> potion) {
		hold(PotionContents.createItemStack(Items.POTION, potion));
		use();
	}

	/** Puts the stack in the main hand. */
	public void hold(ItemStack stack) { player.setItemInHand(InteractionHand.MAIN_HAND, stack); }

	/** Uses the held item, and keeps using it until it is done. */
	public void use() {
		player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
		while (player.isUsingItem() && !(player.getUseItem().getItem() instanceof BowItem)) {
			tick(false, false, false, false);
		}
		mirror();
	}

	/** Armour goes in its own slot; anything else on the head. */
	public void wear(ItemStack stack) {
		int slot = stack.getItem() instanceof ArmorItem armor ? armor.getType().ordinal() : 3;
		player.setArmorSlot(slot, stack);
		localPlayer.setArmorSlot(slot, stack.copy());
	}

	public void addEffect(Holder<MobEffect> effect, int amplifier, int ticks) {
		player.addEffect(new MobEffectInstance(effect, ticks, amplifier));
	}

	public void setGameMode(GameType mode) {
		player.setGameMode(mode);
		localPlayer.setGameMode(mode);
	}

	/** Null gets off. */
	public void ride(String vehicle) {
		Entity mount = vehicle == null ? null : vehicle.equals("horse") ? new AbstractHorse(level) {} : new AbstractMinecart(level) {};
		for (Player rider : new Player[] {player, localPlayer}) {
			if (mount == null) {
				rider.stopRiding();
			} else {
				rider.startRiding(mount);
			}
		}
	}

	public void die() {
		player.hurt(player.damageSources().generic(), Float.MAX_VALUE);
		mirror();
	}

	/** A new server player at the spawn point, as after death. */
	public void respawn() {
		ServerPlayer respawned = new ServerPlayer(level);
		respawned.setGameMode(player.gameMode());
		player = respawned;
		post(new PlayerEvent.PlayerRespawnEvent(respawned));
		mirror();
	}

	/**
	 * Leaves and joins again: the player is saved, the saved attachments through their codecs, and
	 * loaded into a new player. Returns the saved attachments.
	 */
	public JsonObject relog() {
		JsonObject saved = new JsonObject();
		ServerPlayer loaded = new ServerPlayer(level);
		for (Holder<AttachmentType<?>> type : NeoForgeRegistries.ATTACHMENT_TYPES.holders()) {
			if (type.value().codec() != null && player.hasData(type.value())) {
				JsonElement json = encode(type.value());
				saved.add(type.getKey().location().toString(), json);
				decode(loaded, type.value(), json);
			}
		}
		loaded.setPos(player.getX(), player.getY(), player.getZ());
		loaded.setGameMode(player.gameMode());
		loaded.setHealth(player.getHealth());
		player.getActiveEffectsMap().values().forEach(loaded::addEffect);
		int slot = 0;
		for (ItemStack stack : player.getArmorSlots()) {
			loaded.setArmorSlot(slot++, stack);
		}
		logIn(loaded);
		return saved;
	}

	/** Moves between the overworld and the nether, where distances are an eighth. */
	public void changeDimension() {
		Level from = level;
		boolean toNether = from.dimension().equals(Level.OVERWORLD);
		level = new Level(false, toNether ? Level.NETHER : Level.OVERWORLD, host.registryAccess);
		player.setLevel(level);
		player.setPos(player.getX() * (toNether ? 0.125D : 8.0D), player.getY(), player.getZ() * (toNether ? 0.125D : 8.0D));
		post(new PlayerEvent.PlayerChangedDimensionEvent(player, from.dimension(), level.dimension()));
		mirror();
	}

	private void logIn(ServerPlayer joining) {
		player = joining;
		post(new PlayerEvent.PlayerLoggedInEvent(joining));
		mirror();
	}

	/** Delivers the payloads sent so far, and copies what the client is told of its player. */
	private void mirror() {
		PacketDistributor.deliver();
		localPlayer.setHealth(player.getHealth());
		localPlayer.experienceLevel = player.experienceLevel;
	}

	private <T> JsonElement encode(AttachmentType<T> type) { return type.codec().encode(player.getData(() -> type)); }

	private static <T> void decode(Player into, AttachmentType<T> type, JsonElement json) {
		into.setData(() -> type, type.codec().decode(json));
	}

	private static <T extends Event> T post(T event) { return NeoForge.EVENT_BUS.post(event); }
}
