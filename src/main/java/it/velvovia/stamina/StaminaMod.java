/*
 * Mod entry point: the loader constructs it with the mod event bus, on which attachments, effects
 * and items are registered. Then the common config spec is attached to the container.
 */
package it.velvovia.stamina;

import it.velvovia.stamina.common.config.StaminaConfig;
import it.velvovia.stamina.common.registry.ModAttachments;
import it.velvovia.stamina.common.registry.ModEffects;
import it.velvovia.stamina.common.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(StaminaMod.MOD_ID)
public final class StaminaMod {
	public static final String MOD_ID = "stamina";

	public StaminaMod(IEventBus modBus, ModContainer container) {
		ModAttachments.register(modBus);
		ModEffects.register(modBus);
		ModItems.register(modBus);
		container.registerConfig(ModConfig.Type.COMMON, StaminaConfig.SPEC);
	}
}
