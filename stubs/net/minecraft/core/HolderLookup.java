// Stand-in for Minecraft's HolderLookup (the game is not served by any registry here).
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    /**
     * The lookup of one registry.
     */
    interface RegistryLookup<T> extends HolderLookup<T> {
    }

    /**
     * A set of registries, looked up by registry key.
     */
    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
            return RegistryOps.create(ops, this);
        }
    }
}
