// Stand-in for Minecraft's PlainTextContents (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    String text();

    @Override
    default void appendText(StringBuilder builder) {
        builder.append(text());
    }

    record LiteralContents(String text) implements PlainTextContents {
    }
}
