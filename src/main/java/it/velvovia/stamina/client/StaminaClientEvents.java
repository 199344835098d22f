/*
 * Blocks sprinting, jumping, swimming and attacks on the client while ClientStaminaData reports
 * full exhaustion, for players that StaminaData does not mark as disabled. Keys are released in
 * both the pre and post client tick, the jump flag is cleared in each movement-input update, and
 * attack key triggers are cancelled without a swing. Each blocked attempt goes through
 * showExhaustedMessage. Its 20-tick cooldown is counted down in the post tick, together with
 * ClientStaminaData's own timer.
 */
package it.velvovia.stamina.client;

import it.velvovia.stamina.StaminaMod;
import it.velvovia.stamina.common.data.StaminaData;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;

@EventBusSubscriber(modid = StaminaMod.MOD_ID, value = Dist.CLIENT)
public final class StaminaClientEvents {
    private static int messageCooldown;

    private StaminaClientEvents() {}

    @SubscribeEvent
    public static void onClientTickPre(ClientTickEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || StaminaData.isDisabled(minecraft.player) || !ClientStaminaData.fullyExhausted()) {
            return;
        }

        // Key state is read before releaseMapping clears it; read afterwards, an attempt would
        // never be detected and no message shown.
        boolean attemptedSprint = minecraft.options.keySprint.isDown();
        boolean attemptedJump = minecraft.options.keyJump.isDown();
        releaseMapping(minecraft.options.keySprint);
        releaseMapping(minecraft.options.keyJump);
        minecraft.player.setSprinting(false);
        minecraft.player.setSwimming(false);
        if (attemptedSprint || attemptedJump) {
            showExhaustedMessage();
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (StaminaData.isDisabled(event.getEntity()) || !ClientStaminaData.fullyExhausted()) {
            return;
        }
        // Checked before the flag is cleared, so the message appears only for a real jump attempt.
        if (event.getInput().jumping) {
            showExhaustedMessage();
        }
        event.getInput().jumping = false;
        event.getEntity().setSprinting(false);
        event.getEntity().setSwimming(false);
    }

    @SubscribeEvent
    public static void onInteractionInput(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only attack triggers are blocked; other interaction keys pass through.
        if (minecraft.player == null || StaminaData.isDisabled(minecraft.player) || !ClientStaminaData.fullyExhausted() || !event.isAttack()) {
            return;
        }

        // Cancelling stops the attack, and setSwingHand(false) also suppresses the arm swing
        // animation.
        event.setSwingHand(false);
        event.setCanceled(true);
        showExhaustedMessage();
    }

    @SubscribeEvent
    public static void onClientTickPost(ClientTickEvent.Post event) {
        // Both timers count down before the early return, so they keep running when there is no
        // player or the player is not exhausted.
        if (messageCooldown > 0) {
            messageCooldown--;
        }

        ClientStaminaData.tick();

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || StaminaData.isDisabled(minecraft.player) || !ClientStaminaData.fullyExhausted()) {
            return;
        }

        // Repeats the pre-tick release after the tick's input handling, so the keys also end the
        // tick released.
        releaseMapping(minecraft.options.keySprint);
        releaseMapping(minecraft.options.keyJump);
        minecraft.player.setSprinting(false);
        minecraft.player.setSwimming(false);
    }

    /**
     * Lets other code show the same cooldown-limited message when it blocks an action.
     */
    public static void notifyBlockedAction() {
        showExhaustedMessage();
    }

    private static void releaseMapping(KeyMapping mapping) {
        mapping.setDown(false);
        while (mapping.consumeClick()) {
            // Consume any queued clicks so actions do not continue after the stamina gate blocks them.
        }
    }

    /**
     * The cooldown is set to 20 and lowered once per post tick, so at most about one message shows
     * per 20 client ticks. The true flag puts it on the action bar instead of in chat.
     */
    private static void showExhaustedMessage() {
        if (messageCooldown > 0) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) {
            minecraft.player.displayClientMessage(Component.translatable("message.stamina.exhausted"), true);
            messageCooldown = 20;
        }
    }
}
