// Stand-in for Minecraft's FormattedText (the game is not served by any registry here).
package net.minecraft.network.chat;

/**
 * Text that can be laid out.
 */
public interface FormattedText {
    String getString();
}
