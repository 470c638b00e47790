// Stand-in for Minecraft's Utf8String (the game is not served by any registry here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * A string as its UTF-8 byte count (VarInt) then the bytes.
 */
public final class Utf8String {
    public static String read(ByteBuf buffer) {
        int length = VarInt.read(buffer);
        String value = buffer.toString(buffer.readerIndex(), length, StandardCharsets.UTF_8);
        buffer.skipBytes(length);
        return value;
    }

    public static void write(ByteBuf buffer, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        VarInt.write(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }
}
