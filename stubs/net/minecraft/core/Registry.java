// Stand-in for Minecraft's Registry (the game is not served by any registry here).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Elements registered under ids.
 */
public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    ResourceLocation getKey(T value);

    T get(ResourceLocation name);

    boolean containsKey(ResourceLocation name);

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    Iterable<Holder<T>> getTagOrEmpty(TagKey<T> key);

    /**
     * Reads and writes an element as its id.
     */
    default Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.flatXmap(
            id -> containsKey(id) ? DataResult.success(get(id)) : DataResult.error(() -> "Unknown registry key in " + key() + ": " + id),
            value -> getKey(value) != null ? DataResult.success(getKey(value)) : DataResult.error(() -> "Unknown registry element in " + key() + ": " + value)
        );
    }

    static <T> T register(Registry<? super T> registry, String name, T value) {
        return register(registry, ResourceLocation.parse(name), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
        return register(registry, ResourceKey.create(registry.key(), name), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((WritableRegistry<V>) registry).register(key, value, RegistrationInfo.BUILT_IN);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation name, T value) {
        return ((WritableRegistry<T>) registry).register(ResourceKey.create(registry.key(), name), value, RegistrationInfo.BUILT_IN);
    }
}
