// Stand-in for Minecraft's StreamMemberEncoder (the game is not served by any registry here).
package net.minecraft.network.codec;

/**
 * An encoder written as a method of the value (value.write(buffer)).
 */
@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
