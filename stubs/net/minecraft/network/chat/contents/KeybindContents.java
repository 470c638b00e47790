// Stand-in for Minecraft's KeybindContents (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.ComponentContents;

/**
 * The key a key mapping (such as key.use) is bound to; with no client key names known here, the
 * mapping's name is translated.
 */
public record KeybindContents(String name) implements ComponentContents {
    @Override
    public void appendText(StringBuilder builder) {
        builder.append(Language.getInstance().getOrDefault(this.name));
    }
}
