// Stand-in for Minecraft's ByteBufCodecs: stream codecs of plain values.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Strings here carry a four-byte int length with no cap, where the game writes a VarInt length and
 * enforces a maximum.
 */
public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return buffer.readInt();
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            buffer.writeInt(value);
        }
    };

    /** Length-prefixed UTF-8. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buffer) {
            return buffer.readCharSequence(INT.decode(buffer), StandardCharsets.UTF_8).toString();
        }

        @Override
        public void encode(ByteBuf buffer, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            INT.encode(buffer, bytes.length);
            buffer.writeBytes(bytes);
        }
    };

    private ByteBufCodecs() {
    }
}
