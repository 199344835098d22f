/*
 * Registers two mob effects and three potions in the "stamina" namespace. The potions refer to the
 * effects through their holders, so each potion's effect instance points at the registered effect.
 * register must receive the mod bus for either list to take part in registration.
 */
package it.velvovia.stamina.common.registry;

import it.velvovia.stamina.common.effect.StaminaMobEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEffects {
    private static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "stamina");

    private static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, "stamina");

    public static final DeferredHolder<MobEffect, StaminaMobEffect> STAMINA_REGENERATION =
            MOB_EFFECTS.register("stamina_regeneration", () -> new StaminaMobEffect(0x43C96A));

    public static final DeferredHolder<MobEffect, StaminaMobEffect> INFINITE_STAMINA =
            MOB_EFFECTS.register("infinite_stamina", () -> new StaminaMobEffect(0xF2B705));

    public static final DeferredHolder<Potion, Potion> STAMINA_REGENERATION_POTION =
            POTIONS.register(
                    "stamina_regeneration",
                    () -> new Potion(new MobEffectInstance(STAMINA_REGENERATION, 3600))
            );

    public static final DeferredHolder<Potion, Potion> LONG_STAMINA_REGENERATION_POTION =
            POTIONS.register(
                    "long_stamina_regeneration",
                    () -> new Potion("stamina_regeneration", new MobEffectInstance(STAMINA_REGENERATION, 9600))
            );

    public static final DeferredHolder<Potion, Potion> INFINITE_STAMINA_POTION =
            POTIONS.register(
                    "infinite_stamina",
                    () -> new Potion(new MobEffectInstance(INFINITE_STAMINA, 1200))
            );

    private ModEffects() {}

    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
        POTIONS.register(bus);
    }
}
