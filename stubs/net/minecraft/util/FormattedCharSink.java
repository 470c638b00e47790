// Stand-in for Minecraft's FormattedCharSink (the game is not served by any registry here).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/**
 * Takes the characters of a text one code point at a time; false stops the walk.
 */
@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int positionInCurrentSequence, Style style, int codePoint);
}
