// Stand-in for Minecraft 1.21.1's Potions: the two the mod names.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Potions {
	public static final Holder<Potion> WATER = BuiltInRegistries.POTION.register(ResourceLocation.withDefaultNamespace("water"), new Potion());
	public static final Holder<Potion> AWKWARD = BuiltInRegistries.POTION.register(ResourceLocation.withDefaultNamespace("awkward"), new Potion());

	private Potions() {}
}
