// Stand-in for Minecraft's RegistryAccess (the game is not served by any registry here).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

/**
 * A set of registries found by their registry key: the game's own and the data pack ones.
 */
public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new ImmutableRegistryAccess(Map.of()).freeze();

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey);

    Stream<RegistryEntry<?>> registries();

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
        return this.<E>registry(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        return this.<T>registry(registryKey).map(Registry::asLookup);
    }

    @Override
    default Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
        return registries().map(RegistryEntry::key);
    }

    /**
     * Freezes every registry in this set and returns a fixed view of them.
     */
    default Frozen freeze() {
        class FrozenAccess extends ImmutableRegistryAccess implements Frozen {
            FrozenAccess(Stream<RegistryEntry<?>> registries) {
                super(registries);
            }
        }
        return new FrozenAccess(registries().map(RegistryEntry::freeze));
    }

    /**
     * A view over a registry of registries, such as the built-in one.
     */
    @SuppressWarnings("unchecked")
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registryOfRegistries) {
        return new Frozen() {
            @Override
            public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> registryKey) {
                Registry<Registry<T>> registry = (Registry<Registry<T>>) registryOfRegistries;
                return registry.getOptional((ResourceKey<Registry<T>>) registryKey);
            }

            @Override
            public Stream<RegistryEntry<?>> registries() {
                return registryOfRegistries.entrySet().stream().map(RegistryEntry::fromMapEntry);
            }

            @Override
            public Frozen freeze() {
                return this;
            }
        };
    }

    interface Frozen extends RegistryAccess {
    }

    class ImmutableRegistryAccess implements RegistryAccess {
        private final Map<? extends ResourceKey<? extends Registry<?>>, ? extends Registry<?>> registries;

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            this.registries = registries.stream().collect(Collectors.toMap(Registry::key, r -> r, (a, b) -> b, LinkedHashMap::new));
        }

        public ImmutableRegistryAccess(Map<? extends ResourceKey<? extends Registry<?>>, ? extends Registry<?>> registries) {
            this.registries = new LinkedHashMap<>(registries);
        }

        public ImmutableRegistryAccess(Stream<RegistryEntry<?>> registries) {
            this.registries = registries.collect(Collectors.toMap(RegistryEntry::key, RegistryEntry::value, (a, b) -> b, LinkedHashMap::new));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
            return Optional.ofNullable(this.registries.get(registryKey)).map(registry -> (Registry<E>) registry);
        }

        @Override
        public Stream<RegistryEntry<?>> registries() {
            return this.registries.entrySet().stream().map(RegistryEntry::fromMapEntry);
        }
    }

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
        @SuppressWarnings("unchecked")
        private static <T, R extends Registry<? extends T>> RegistryEntry<T> fromMapEntry(Map.Entry<? extends ResourceKey<? extends Registry<?>>, R> entry) {
            return new RegistryEntry<>((ResourceKey<? extends Registry<T>>) entry.getKey(), (Registry<T>) entry.getValue());
        }

        private RegistryEntry<T> freeze() {
            return new RegistryEntry<>(this.key, this.value.freeze());
        }
    }
}
