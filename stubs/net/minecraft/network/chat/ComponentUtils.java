// Stand-in for Minecraft's ComponentUtils (the game is not served by any registry here).
package net.minecraft.network.chat;

public final class ComponentUtils {
    /**
     * "[text]", through the game's chat.square_brackets translation.
     */
    public static MutableComponent wrapInSquareBrackets(Component toWrap) {
        return Component.translatableWithFallback("chat.square_brackets", "[%s]", toWrap);
    }

    public static MutableComponent m_130748_(Component toWrap) {
        return wrapInSquareBrackets(toWrap);
    }
}
