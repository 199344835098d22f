// Stand-in for Minecraft 1.21.1's Gui: the HUD layers in vanilla order, drawn as plain shapes at
// their vanilla places, each wrapped in NeoForge's RenderGuiLayerEvent; action-bar messages kept.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.*;

public class Gui {
	public final List<Component> overlayMessages = new ArrayList<>();
	/** Mods insert their layers here while RegisterGuiLayersEvent is posted. */
	public final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers = new ArrayList<>();
	private final Minecraft minecraft;
	private int tickCount;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
		layers.add(Map.entry(VanillaGuiLayers.HOTBAR, (g, d) -> {
			int x = g.guiWidth() / 2 - 91;
			if (minecraft.options.hideGui || player().isSpectator()) {
				return;
			}
			g.fill(x, g.guiHeight() - 22, x + 182, g.guiHeight(), 0xC0202020);
			for (int i = 0; i < 9; i++) {
				g.fill(x + 3 + i * 20, g.guiHeight() - 19, x + 19 + i * 20, g.guiHeight() - 3, 0xC0606060);
			}
		}));
		layers.add(Map.entry(VanillaGuiLayers.EXPERIENCE_BAR, (g, d) -> {
			if (survival()) {
				g.fill(g.guiWidth() / 2 - 91, g.guiHeight() - 29, g.guiWidth() / 2 + 91, g.guiHeight() - 24, 0xFF1E3A10);
			}
		}));
		layers.add(Map.entry(VanillaGuiLayers.PLAYER_HEALTH, (g, d) -> {
			if (survival()) {
				icons(g, g.guiWidth() / 2 - 91, g.guiHeight() - 39, 8, Mth.ceil(player().getHealth() / 2.0F), 0xFFE01010);
			}
		}));
		layers.add(Map.entry(VanillaGuiLayers.ARMOR_LEVEL, (g, d) -> {
			int armor = 0;
			for (ItemStack stack : player().getArmorSlots()) {
				armor += stack.getItem() instanceof ArmorItem item ? item.getDefense() : 0;
			}
			if (survival() && armor > 0) {
				icons(g, g.guiWidth() / 2 - 91, g.guiHeight() - 49, 8, Mth.ceil(armor / 2.0F), 0xFFC8C8C8);
			}
		}));
		layers.add(Map.entry(VanillaGuiLayers.FOOD_LEVEL, (g, d) -> {
			if (survival() && !(player().getVehicle() instanceof LivingEntity)) {
				icons(g, g.guiWidth() / 2 + 82, g.guiHeight() - 39, -8, 10, 0xFF9A5B2B);
			}
		}));
		layers.add(Map.entry(VanillaGuiLayers.VEHICLE_HEALTH, (g, d) -> {
			if (survival() && player().getVehicle() instanceof LivingEntity vehicle) {
				icons(g, g.guiWidth() / 2 + 82, g.guiHeight() - 39, -8, Mth.ceil(vehicle.getHealth() / 2.0F), 0xFFF080A0);
			}
		}));
		layers.add(Map.entry(VanillaGuiLayers.AIR_LEVEL, (g, d) -> {
			if (survival() && player().isInWaterOrBubble()) {
				icons(g, g.guiWidth() / 2 + 82, g.guiHeight() - 49, -8, 10, 0xFF4080FF);
			}
		}));
		layers.add(Map.entry(VanillaGuiLayers.EXPERIENCE_LEVEL, (g, d) -> {
			String level = Integer.toString(player().experienceLevel);
			if (survival() && player().experienceLevel > 0) {
				g.drawString(minecraft.font, level, (g.guiWidth() - minecraft.font.width(level)) / 2, g.guiHeight() - 35, 0xFF80FF20, false);
			}
		}));
	}

	public int getGuiTicks() { return tickCount; }

	/**
	 * Only counts ticks; vanilla's tick also ages the action-bar message.
	 */
	public void tick() { tickCount++; }

	/**
	 * Vanilla keeps one message, replaced by the next and fading out, and uses animateColor. Here
	 * every message is appended and animateColor is ignored.
	 */
	public void setOverlayMessage(Component message, boolean animateColor) { overlayMessages.add(message); }

	/** A cancelled Pre skips the layer and its Post. */
	public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
		for (Map.Entry<ResourceLocation, LayeredDraw.Layer> layer : layers) {
			if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(graphics, layer.getKey())).isCanceled()) {
				layer.getValue().render(graphics, deltaTracker);
				NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, layer.getKey()));
			}
		}
	}

	private LocalPlayer player() { return minecraft.player; }

	/** The vanilla layers are hidden with F1, and the status rows in creative and spectator. */
	private boolean survival() { return !minecraft.options.hideGui && !player().isCreative() && !player().isSpectator(); }

	/** Ten icon slots, step pixels apart, the first filled ones coloured. */
	private static void icons(GuiGraphics g, int x, int y, int step, int filled, int argb) {
		for (int i = 0; i < 10; i++) {
			int ix = x + i * step;
			g.fill(ix, y, ix + 9, y + 9, 0xFF1A1A1A);
			if (i < filled) {
				g.fill(ix + 1, y + 1, ix + 8, y + 8, argb);
			}
		}
	}
}
