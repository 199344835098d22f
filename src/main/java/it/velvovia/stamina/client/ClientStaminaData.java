/*
 * Holds the client-side copy of stamina state in static fields, which update overwrites from a
 * StaminaSyncPayload and which the HUD and input handlers read. update also starts a 20-tick
 * countdown on the tick boosted turns on, and tick lowers it by one per call until it reaches
 * zero.
 */
package it.velvovia.stamina.client;

import it.velvovia.stamina.common.network.StaminaSyncPayload;

public final class ClientStaminaData {
    private static float current = 100.0F;
    private static float maximum = 100.0F;
    private static float armorWeight;
    private static float exhaustedStamina;
    private static boolean infinite;
    private static boolean boosted;
    private static boolean exhaustedMode;
    private static int regenerationActivationTicks;

    private ClientStaminaData() {}

    public static void update(StaminaSyncPayload payload) {
        boolean wasBoosted = boosted;
        current = payload.current();
        // maximum is floored at 1 and the two other amounts at 0, so HUD divisions and the
        // fullyExhausted test stay valid; current is stored as received.
        maximum = Math.max(1.0F, payload.maximum());
        armorWeight = Math.max(0.0F, payload.armorWeight());
        exhaustedStamina = Math.max(0.0F, payload.exhaustedStamina());
        infinite = payload.infinite();
        boosted = payload.boosted();
        exhaustedMode = payload.exhaustedMode();

        // The countdown restarts only on the false-to-true edge, so repeated boosted payloads do
        // not extend it; any payload with boosted off clears it.
        if (!wasBoosted && boosted) {
            regenerationActivationTicks = 20;
        } else if (!boosted) {
            regenerationActivationTicks = 0;
        }
    }

    public static void tick() {
        if (regenerationActivationTicks > 0) {
            regenerationActivationTicks--;
        }
    }

    public static float current() {
        return current;
    }

    public static float maximum() {
        return maximum;
    }

    public static float armorWeight() {
        return armorWeight;
    }

    public static float exhaustedStamina() {
        return exhaustedStamina;
    }

    public static boolean infinite() {
        return infinite;
    }

    public static boolean boosted() {
        return boosted;
    }

    public static boolean exhaustedMode() {
        return exhaustedMode;
    }

    public static boolean fullyExhausted() {
        // A small tolerance instead of an exact zero test, so a float residue left near zero still
        // counts as fully exhausted.
        return exhaustedMode && exhaustedStamina <= 0.0001F;
    }

    public static int regenerationActivationTicks() {
        return regenerationActivationTicks;
    }
}
