/*
 * Hooks the start of Entity.setSprinting so the local player cannot begin sprinting while
 * ClientStaminaData reports full exhaustion. A blocked attempt also calls
 * StaminaClientEvents.notifyBlockedAction.
 */
package it.velvovia.stamina.mixin.client;

import it.velvovia.stamina.client.ClientStaminaData;
import it.velvovia.stamina.client.StaminaClientEvents;
import it.velvovia.stamina.common.data.StaminaData;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntitySprintMixin {
    @Inject(method = "setSprinting", at = @At("HEAD"), cancellable = true)
    private void stamina$blockSprintWhileExhausted(boolean sprinting, CallbackInfo callback) {
        // Calls that stop sprinting, and calls on any entity other than the local player, run
        // unchanged.
        if (!sprinting || !((Object) this instanceof LocalPlayer player)) {
            return;
        }

        if (StaminaData.isDisabled(player)) {
            return;
        }

        if (ClientStaminaData.fullyExhausted()) {
            StaminaClientEvents.notifyBlockedAction();
            // Cancelling at HEAD skips the whole method, so the sprint flag keeps its previous
            // value.
            callback.cancel();
        }
    }
}
