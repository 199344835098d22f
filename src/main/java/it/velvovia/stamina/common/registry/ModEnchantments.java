package it.velvovia.stamina.common.registry;

import it.velvovia.stamina.StaminaMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Enchantments are data-driven, so these keys only name the definitions in
 * data/stamina/enchantment. A world's registry access holds them once its data is loaded.
 */
public final class ModEnchantments {
	public static final ResourceKey<Enchantment> STAMINA_CAPACITY = key("stamina_capacity");
	public static final ResourceKey<Enchantment> STAMINA_REGENERATION_SPEED = key("stamina_regeneration_speed");

	private ModEnchantments() {}

	private static ResourceKey<Enchantment> key(final String name) {
		return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(StaminaMod.MOD_ID, name));
	}
}
