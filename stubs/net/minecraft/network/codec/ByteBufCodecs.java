// Stand-in for Minecraft 1.21.1's ByteBufCodecs: 4-byte big-endian floats and ints.
package net.minecraft.network.codec;

import io.netty.buffer.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
	StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
}
