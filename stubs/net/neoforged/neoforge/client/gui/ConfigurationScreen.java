// Stand-in for NeoForge 21.1's ConfigurationScreen: lists a mod's config entries with their values.
package net.neoforged.neoforge.client.gui;

import java.util.*;
import net.minecraft.client.gui.screens.*;
import net.neoforged.fml.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ConfigurationScreen extends Screen {
	private final ModContainer mod;

	/**
	 * The parent is ignored here; NeoForge returns to it on close.
	 */
	public ConfigurationScreen(ModContainer mod, Screen parent) { this.mod = mod; }

	public List<String> entries() {
		List<String> entries = new ArrayList<>();
		for (ModConfig config : mod.getConfigs()) {
			for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
				entries.add(config.getFileName() + " " + String.join(".", value.getPath()) + " = " + value.get());
			}
		}
		return entries;
	}
}
