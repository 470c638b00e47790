// Stand-in for Minecraft's VarInt (the game is not served by any registry here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * An int in 1 to 5 bytes, 7 bits a byte, low bits first; the top bit marks that more follow.
 */
public final class VarInt {
    public static int read(ByteBuf buffer) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public static ByteBuf write(ByteBuf buffer, int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return buffer.writeByte(value);
    }
}
