// Stand-in for Minecraft's KeybindContents (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.ComponentContents;

/**
 * The key a key mapping (such as key.use) is bound to, by the client's key bindings; a name no
 * binding has is translated.
 */
public record KeybindContents(String name) implements ComponentContents {
    @Override
    public void appendText(StringBuilder builder) {
        builder.append(KeyMapping.createNameSupplier(this.name).get().getString());
    }
}
