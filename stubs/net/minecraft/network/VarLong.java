// Stand-in for Minecraft's VarLong (the game is not served by any registry here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * A long in 1 to 10 bytes, the same way VarInt writes an int.
 */
public final class VarLong {
    private static final int MAX_VARLONG_SIZE = 10;

    private VarLong() {
    }

    public static long read(ByteBuf buffer) {
        long value = 0L;
        int size = 0;
        byte b;
        do {
            b = buffer.readByte();
            value |= (long) (b & 0x7F) << size++ * 7;
            if (size > MAX_VARLONG_SIZE) throw new IllegalStateException("VarLong too big");
        } while ((b & 0x80) == 0x80);
        return value;
    }

    public static ByteBuf write(ByteBuf buffer, long value) {
        while ((value & ~0x7FL) != 0L) {
            buffer.writeByte((int) (value & 0x7FL) | 0x80);
            value >>>= 7;
        }
        buffer.writeByte((int) value);
        return buffer;
    }
}
