// Stand-in for Minecraft's VarInt (the game is not served by any registry here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * An int in 1 to 5 bytes, 7 bits a byte, low bits first; the top bit marks that more follow.
 */
public final class VarInt {
    private static final int MAX_VARINT_SIZE = 5;
    private static final int DATA_BITS_MASK = 0x7F;
    private static final int CONTINUATION_BIT_MASK = 0x80;
    private static final int DATA_BITS_PER_BYTE = 7;

    private VarInt() {
    }

    public static int getByteSize(int value) {
        for (int i = 1; i < MAX_VARINT_SIZE; i++) {
            if ((value & -1 << i * DATA_BITS_PER_BYTE) == 0) return i;
        }
        return MAX_VARINT_SIZE;
    }

    public static int read(ByteBuf buffer) {
        int value = 0;
        int size = 0;
        byte b;
        do {
            b = buffer.readByte();
            value |= (b & DATA_BITS_MASK) << size++ * DATA_BITS_PER_BYTE;
            if (size > MAX_VARINT_SIZE) throw new IllegalStateException("VarInt too big");
        } while ((b & CONTINUATION_BIT_MASK) == CONTINUATION_BIT_MASK);
        return value;
    }

    public static ByteBuf write(ByteBuf buffer, int value) {
        while ((value & ~DATA_BITS_MASK) != 0) {
            buffer.writeByte(value & DATA_BITS_MASK | CONTINUATION_BIT_MASK);
            value >>>= DATA_BITS_PER_BYTE;
        }
        buffer.writeByte(value);
        return buffer;
    }
}
