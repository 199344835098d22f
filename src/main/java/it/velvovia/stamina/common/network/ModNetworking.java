/*
 * Registers the one client-bound payload, so each StaminaSyncPayload the server sends is decoded
 * and handed to ClientStaminaData.update on the receiving client.
 */
package it.velvovia.stamina.common.network;

import it.velvovia.stamina.client.ClientStaminaData;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "stamina")
public final class ModNetworking {
    private ModNetworking() {}

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar version is "2", and both sides of a connection must use the same version
        // for this payload to be accepted.
        PayloadRegistrar registrar = event.registrar("2");

        registrar.playToClient(
                StaminaSyncPayload.TYPE,
                StaminaSyncPayload.STREAM_CODEC,
                (payload, context) -> ClientStaminaData.update(payload)
        );
    }
}
