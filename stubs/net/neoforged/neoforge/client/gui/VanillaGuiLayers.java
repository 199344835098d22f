// Stand-in for NeoForge 21.1's VanillaGuiLayers: the ids of the vanilla HUD layers the stand-in draws.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.*;

/**
 * Only eight of NeoForge's vanilla layer ids; others, such as the crosshair, are absent.
 */
public final class VanillaGuiLayers {
	public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");
	public static final ResourceLocation EXPERIENCE_BAR = ResourceLocation.withDefaultNamespace("experience_bar");
	public static final ResourceLocation PLAYER_HEALTH = ResourceLocation.withDefaultNamespace("player_health");
	public static final ResourceLocation ARMOR_LEVEL = ResourceLocation.withDefaultNamespace("armor_level");
	public static final ResourceLocation FOOD_LEVEL = ResourceLocation.withDefaultNamespace("food_level");
	public static final ResourceLocation VEHICLE_HEALTH = ResourceLocation.withDefaultNamespace("vehicle_health");
	public static final ResourceLocation AIR_LEVEL = ResourceLocation.withDefaultNamespace("air_level");
	public static final ResourceLocation EXPERIENCE_LEVEL = ResourceLocation.withDefaultNamespace("experience_level");

	private VanillaGuiLayers() {}
}
