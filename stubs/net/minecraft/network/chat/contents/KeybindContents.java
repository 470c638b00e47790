// Stand-in for Minecraft's KeybindContents (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/**
 * The key a key mapping (such as key.use) is bound to.
 */
public class KeybindContents implements ComponentContents {
    private final String name;

    public KeybindContents(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public void appendText(StringBuilder builder) {
        builder.append(KeybindResolver.keyResolver.apply(this.name).get().getString());
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof KeybindContents contents && this.name.equals(contents.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "keybind{" + this.name + "}";
    }
}
