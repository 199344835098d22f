// Stand-in for NeoForge 21.1's PacketDistributor: a payload sent to the player is encoded through
// its registered codec into a netty buffer, and on delivery decoded and handed to its handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
	private static final Queue<Packet<?>> TO_CLIENT = new ArrayDeque<>();
	private static final IPayloadContext CONTEXT = new IPayloadContext() {};
	/** Payloads sent so far, and the bytes they took on the wire. */
	public static int packetsSent;
	public static int bytesSent;

	private PacketDistributor() {}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		send(payload);
		for (CustomPacketPayload other : payloads) {
			send(other);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void send(T payload) {
		PayloadRegistrar.Channel<T> channel = (PayloadRegistrar.Channel<T>) PayloadRegistrar.CHANNELS.get(payload.type().id());
		if (channel == null) {
			throw new IllegalStateException("Unregistered payload " + payload.type().id());
		}
		ByteBuf buffer = Unpooled.buffer();
		channel.codec().encode(buffer, payload);
		packetsSent++;
		bytesSent += buffer.readableBytes();
		TO_CLIENT.add(new Packet<>(channel, buffer));
	}

	/** Hands every waiting payload to the client. */
	public static void deliver() {
		while (!TO_CLIENT.isEmpty()) {
			TO_CLIENT.poll().handle();
		}
	}

	private record Packet<T>(PayloadRegistrar.Channel<T> channel, ByteBuf buffer) {
		void handle() { channel.handler().handle(channel.codec().decode(buffer), CONTEXT); }
	}
}
