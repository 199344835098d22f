/*
 * Carries one stamina snapshot from server to client as four floats plus an int of bit flags. The
 * accessors each test one bit, and the codec writes the fields in a fixed order.
 */
package it.velvovia.stamina.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StaminaSyncPayload(
        float current,
        float maximum,
        float armorWeight,
        float exhaustedStamina,
        int flags
) implements CustomPacketPayload {
    /**
     * The flags are distinct powers of two, so they combine with OR. For example, flags 5 is 1|4,
     * which makes infinite() and exhaustedMode() true and boosted() false.
     */
    public static final int FLAG_INFINITE = 1;
    public static final int FLAG_BOOSTED = 2;
    public static final int FLAG_EXHAUSTED_MODE = 4;

    public boolean infinite() {
        return (flags & FLAG_INFINITE) != 0;
    }

    public boolean boosted() {
        return (flags & FLAG_BOOSTED) != 0;
    }

    public boolean exhaustedMode() {
        return (flags & FLAG_EXHAUSTED_MODE) != 0;
    }

    public static final Type<StaminaSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("stamina", "sync"));

    /**
     * Writes current, maximum, armorWeight, exhaustedStamina, then flags, each as four bytes, for
     * 20 bytes in all. Decoding reads the same order into the record constructor, so both ends
     * must agree on it.
     */
    public static final StreamCodec<ByteBuf, StaminaSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT,
            StaminaSyncPayload::current,
            ByteBufCodecs.FLOAT,
            StaminaSyncPayload::maximum,
            ByteBufCodecs.FLOAT,
            StaminaSyncPayload::armorWeight,
            ByteBufCodecs.FLOAT,
            StaminaSyncPayload::exhaustedStamina,
            ByteBufCodecs.INT,
            StaminaSyncPayload::flags,
            StaminaSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
