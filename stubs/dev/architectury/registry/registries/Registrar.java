// Stand-in for Architectury's Registrar (the game is not served by any registry here).
package dev.architectury.registry.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Registrar<T> {
    private final Registry<T> registry;

    Registrar(Registry<T> registry) {
        this.registry = registry;
    }

    public T get(ResourceLocation id) {
        return registry.get(id);
    }
}
