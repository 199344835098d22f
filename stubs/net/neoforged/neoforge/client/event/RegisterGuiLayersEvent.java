// Stand-in for NeoForge 21.1's RegisterGuiLayersEvent: mods place their HUD layers among the vanilla ones.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
	private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

	public RegisterGuiLayersEvent(List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers) { this.layers = layers; }

	/** Drawn right after the named layer. */
	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		for (int i = 0; i < layers.size(); i++) {
			if (layers.get(i).getKey().equals(other)) {
				layers.add(i + 1, Map.entry(id, layer));
				return;
			}
		}
		throw new IllegalArgumentException("No GUI layer " + other + " to register " + id + " above");
	}
}
