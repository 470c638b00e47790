// Stand-in for Architectury's Registrar (the game is not served by any registry here).
package dev.architectury.registry.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * A view on one built-in registry.
 */
public class Registrar<T> {
    private final Registry<T> registry;

    Registrar(Registry<T> registry) {
        this.registry = registry;
    }

    /**
     * The entry registered under that id, or null.
     */
    public T get(ResourceLocation id) {
        return registry.containsKey(id) ? registry.get(id) : null;
    }
}
