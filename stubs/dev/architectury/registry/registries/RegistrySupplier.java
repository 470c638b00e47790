// Stand-in for Architectury's RegistrySupplier (the game is not served by any registry here).
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

public class RegistrySupplier<T> implements Supplier<T> {
    private final ResourceKey<T> key;
    T value;

    RegistrySupplier(ResourceKey<T> key) {
        this.key = key;
    }

    public ResourceKey<T> getKey() {
        return key;
    }

    @Override
    public T get() {
        return value;
    }
}
