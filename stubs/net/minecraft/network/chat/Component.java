// Stand-in for Minecraft's Component (the game is not served by any registry here).
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/**
 * A piece of text: its contents, a style, and sibling components that follow it.
 */
public interface Component extends Message, FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    /**
     * The whole text: the contents resolved now (translations through the current Language),
     * then each sibling's.
     */
    @Override
    default String getString() {
        StringBuilder builder = new StringBuilder();
        getContents().appendText(builder);
        getSiblings().forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    default MutableComponent copy() {
        return new MutableComponent(getContents(), new ArrayList<>(getSiblings()), getStyle());
    }

    default MutableComponent m_6881_() {
        return copy();
    }

    static MutableComponent literal(String text) {
        return MutableComponent.create(new PlainTextContents.LiteralContents(text));
    }

    static MutableComponent m_237113_(String text) {
        return literal(text);
    }

    static MutableComponent translatable(String key) {
        return translatableWithFallback(key, null);
    }

    static MutableComponent m_237115_(String key) {
        return translatable(key);
    }

    static MutableComponent translatable(String key, Object... args) {
        return translatableWithFallback(key, null, args);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return translatable(key, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, fallback, Arrays.asList(args)));
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent m_237119_() {
        return empty();
    }

    static MutableComponent keybind(String name) {
        return MutableComponent.create(new KeybindContents(name));
    }
}
