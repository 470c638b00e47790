// Stand-in for Minecraft's FormattedText (the game is not served by any registry here).
package net.minecraft.network.chat;

/**
 * Text that can be laid out: components, and plain strings wrapped by of().
 */
public interface FormattedText {
    FormattedText EMPTY = () -> "";

    String getString();

    static FormattedText of(String text) {
        return () -> text;
    }
}
