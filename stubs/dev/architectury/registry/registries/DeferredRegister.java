// Stand-in for Architectury's DeferredRegister (the game is not served by any registry here).
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Collects entries for one built-in registry and registers them all when register() is called.
 */
public class DeferredRegister<T> {
    private record Entry<T, R extends T>(ResourceLocation id, Supplier<? extends R> supplier, RegistrySupplier<R> registrySupplier) {
        void register(Registry<T> registry) {
            R value = supplier.get();
            Registry.register(registry, id, value);
            registrySupplier.bind(value);
        }
    }

    private final String modId;
    private final ResourceKey<Registry<T>> registryKey;
    private final List<Entry<T, ?>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, ResourceKey<Registry<T>> registryKey) {
        this.modId = modId;
        this.registryKey = registryKey;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> registryKey) {
        return new DeferredRegister<>(modId, registryKey);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        if (registered) {
            throw new IllegalStateException("Cannot add " + id + " to " + registryKey + ": already registered");
        }
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(modId, id);
        ResourceKey<T> key = ResourceKey.create(registryKey, location);
        RegistrySupplier<R> registrySupplier = new RegistrySupplier<>((ResourceKey<R>) (ResourceKey<?>) key);
        entries.add(new Entry<>(location, supplier, registrySupplier));
        return registrySupplier;
    }

    /**
     * Registers every entry, in the order they were added.
     */
    @SuppressWarnings("unchecked")
    public void register() {
        if (registered) {
            throw new IllegalStateException(registryKey + " entries of " + modId + " are already registered");
        }
        registered = true;
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location());
        if (registry == null) {
            throw new IllegalStateException("No built-in registry " + registryKey.location());
        }
        entries.forEach(entry -> entry.register(registry));
    }
}
