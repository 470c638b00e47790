// Stand-in for Minecraft's ComponentContents (the game is not served by any registry here).
package net.minecraft.network.chat;

/**
 * What a component says by itself (before its siblings): plain text, a translation, a key name.
 */
public interface ComponentContents {
    void appendText(StringBuilder builder);
}
