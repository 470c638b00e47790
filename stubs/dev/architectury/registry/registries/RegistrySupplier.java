// Stand-in for Architectury's RegistrySupplier (the game is not served by any registry here).
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

/**
 * An entry of a DeferredRegister: its key is known at once, its value once the register has run.
 */
public class RegistrySupplier<T> implements Supplier<T> {
    private final ResourceKey<T> key;
    private T value;

    RegistrySupplier(ResourceKey<T> key) {
        this.key = key;
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceKey<T> getKey() {
        return key;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException(key + " is not registered yet");
        }
        return value;
    }
}
