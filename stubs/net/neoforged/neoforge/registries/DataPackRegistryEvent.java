// Stand-in for NeoForge's DataPackRegistryEvent (the game is not served by any registry here).
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public abstract class DataPackRegistryEvent extends Event {
    /**
     * Unlike NeoForge's version, this record keeps no network codec for syncing to clients.
     */
    public record DataPackRegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> elementCodec) {
    }

    public static class NewRegistry extends DataPackRegistryEvent {
        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec) {
            DataPackRegistriesHooks.getDataPackRegistries().add(new DataPackRegistryData<>(registryKey, codec));
        }
    }
}
