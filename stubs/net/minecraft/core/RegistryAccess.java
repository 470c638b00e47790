// Stand-in for Minecraft's RegistryAccess (the game is not served by any registry here).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.resources.ResourceKey;

/**
 * A set of registries found by their registry key: the game's own and the data pack ones.
 */
public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey);

    Stream<RegistryEntry<?>> registries();

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
        return this.<E>registry(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        // The lookup made here can only fetch one holder by key through getHolder, unlike the
        // game's registry lookups, which can also list their elements and tags.
        return this.<T>registry(registryKey).map(registry -> registry::getHolder);
    }

    /**
     * The registries held by a registry of registries, such as the built-in one.
     */
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registryOfRegistries) {
        return new ImmutableRegistryAccess(StreamSupport.stream(registryOfRegistries.spliterator(), false).map(RegistryEntry::of));
    }

    interface Frozen extends RegistryAccess {
    }

    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(Stream<? extends RegistryEntry<?>> registries) {
            registries.forEach(entry -> this.registries.put(entry.key(), entry.value()));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
            return Optional.ofNullable((Registry<E>) this.registries.get(registryKey));
        }

        @Override
        public Stream<RegistryEntry<?>> registries() {
            return this.registries.values().stream().map(RegistryEntry::of);
        }
    }

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
        static <T> RegistryEntry<T> of(Registry<T> registry) {
            return new RegistryEntry<>(registry.key(), registry);
        }
    }
}
