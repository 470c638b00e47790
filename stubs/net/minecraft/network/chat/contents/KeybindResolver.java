// Stand-in for Minecraft's KeybindResolver (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

/**
 * Turns a key mapping name into the key it is bound to; the client sets it, and until then the
 * name is translated.
 */
public class KeybindResolver {
    static Function<String, Supplier<Component>> keyResolver = name -> () -> Component.translatable(name);

    public static void setKeyResolver(Function<String, Supplier<Component>> resolver) {
        keyResolver = resolver;
    }
}
