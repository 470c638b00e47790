// Stand-in for Minecraft's Utf8String (the game is not served by any registry here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * A string as its UTF-8 byte count (VarInt) then the bytes, with a limit on its length in chars.
 */
public final class Utf8String {
    private Utf8String() {
    }

    public static String read(ByteBuf buffer, int maxLength) {
        int maxEncodedBytes = maxEncodedLength(maxLength);
        int length = VarInt.read(buffer);
        if (length > maxEncodedBytes) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxEncodedBytes + ")");
        }
        if (length < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        int available = buffer.readableBytes();
        if (length > available) throw new IllegalStateException("Not enough bytes in buffer, expected " + length + ", but got " + available);
        String value = buffer.toString(buffer.readerIndex(), length, StandardCharsets.UTF_8);
        buffer.readerIndex(buffer.readerIndex() + length);
        if (value.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }

    public static void write(ByteBuf buffer, CharSequence value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
        int maxEncodedBytes = maxEncodedLength(maxLength);
        if (bytes.length > maxEncodedBytes) {
            throw new IllegalStateException("String too big (was " + bytes.length + " bytes encoded, max " + maxEncodedBytes + ")");
        }
        VarInt.write(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }

    private static int maxEncodedLength(int maxLength) {
        return (int) Math.min((long) maxLength * 3L, Integer.MAX_VALUE);
    }
}
