/*
 * Starts the mod through the host and checks what its registration reached. The checks cover a
 * common config with a screen factory and the number of stamina-namespace entries in each
 * registry. They also cover 21 listeners on the mod and game buses, the sync payload's codec, the
 * place of the bar layer, three items in the tools tab and three brewing mixes.
 */
package it.velvovia.stamina;

import static it.velvovia.stamina.Play.host;
import static org.junit.jupiter.api.Assertions.*;

import it.velvovia.stamina.common.network.StaminaSyncPayload;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;

class StartTest {
	@Test
	void startJoinsEveryRegistrationSubscriberAndEvent() {
		final Host host = host();
		final ModContainer mod = host.mods.get(0);
		assertEquals(ModConfig.Type.COMMON, mod.getConfigs().get(0).getType());
		assertTrue(mod.getCustomExtension(IConfigScreenFactory.class).isPresent());
		// In order: 14 attachment types, 2 mob effects, 3 potions, 3 items and 2 enchantments.
		assertEquals(List.of(14L, 2L, 3L, 3L, 2L), List.of(entries(NeoForgeRegistries.ATTACHMENT_TYPES), entries(BuiltInRegistries.MOB_EFFECT),
				entries(BuiltInRegistries.POTION), entries(BuiltInRegistries.ITEM), entries(host.enchantments)));
		assertEquals(21, host.listeners.size());
		assertTrue(host.listeners.containsAll(List.of("StaminaHud.registerGuiLayers -> mod bus", "StaminaHud.shiftVanillaHudPre -> game bus",
				"ModNetworking.registerPayloads -> mod bus", "StaminaEvents.registerBrewingRecipes -> game bus")));
		assertSame(StaminaSyncPayload.STREAM_CODEC, PayloadRegistrar.CHANNELS.get(StaminaSyncPayload.TYPE.id()).codec());
		// Index 2 puts the stamina bar after the hotbar and experience bar layers and before the
		// health row.
		assertEquals(ResourceLocation.fromNamespaceAndPath("stamina", "stamina_bar"), host.minecraft.gui.layers.get(2).getKey());
		assertEquals(3, host.tabs.get(CreativeModeTabs.TOOLS_AND_UTILITIES).size());
		assertEquals(3, host.brewing.mixes().size());
	}

	private static long entries(final Registry<?> registry) {
		// Only holders whose key namespace is "stamina" count, so vanilla entries in the same
		// registry are ignored.
		return registry.holders().stream().filter(holder -> holder.getKey().location().namespace().equals("stamina")).count();
	}
}
