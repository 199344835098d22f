// Stand-in for NeoForge 21.1's PayloadRegistrar: keeps each payload's codec and handler by id.
// Codecs are over a plain netty ByteBuf, which stands in for RegistryFriendlyByteBuf.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
	public static final Map<ResourceLocation, Channel<?>> CHANNELS = new HashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
		CHANNELS.put(type.id(), new Channel<>(codec, handler));
		return this;
	}

	public record Channel<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
