// Stand-in for Minecraft 1.21.1's Level: one side's world, its clock, its registries and the
// entities spawned in it.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

	public final List<Entity> entities = new ArrayList<>();
	private final boolean clientSide;
	private final ResourceKey<Level> dimension;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources = new DamageSources();
	private long gameTime;

	public Level(boolean clientSide, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
		this.clientSide = clientSide;
		this.dimension = dimension;
		this.registryAccess = registryAccess;
	}

	public boolean isClientSide() { return clientSide; }

	public ResourceKey<Level> dimension() { return dimension; }

	public RegistryAccess registryAccess() { return registryAccess; }

	public DamageSources damageSources() { return damageSources; }

	public long getGameTime() { return gameTime; }

	public void tickTime() { gameTime++; }

	/**
	 * Always true here; vanilla's server returns false for a removed entity or a duplicate UUID.
	 */
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
}
