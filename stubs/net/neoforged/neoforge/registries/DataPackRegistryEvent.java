// Stand-in for NeoForge's DataPackRegistryEvent (the game is not served by any registry here).
package net.neoforged.neoforge.registries;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    /**
     * A datapack registry a mod declared: its key, the codec of its JSON entries and, when the
     * entries are sent to clients, the codec used for that.
     */
    public record DataPackRegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> elementCodec, Codec<T> networkCodec) {
    }

    /**
     * Lets mods declare datapack registries; the server builds one registry for each.
     */
    public static class NewRegistry extends DataPackRegistryEvent {
        private final List<DataPackRegistryData<?>> registries;

        public NewRegistry(List<DataPackRegistryData<?>> registries) {
            this.registries = registries;
        }

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec) {
            dataPackRegistry(registryKey, codec, null);
        }

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec, Codec<T> networkCodec) {
            for (DataPackRegistryData<?> data : registries) {
                if (data.key().equals(registryKey)) {
                    throw new IllegalArgumentException("Datapack registry " + registryKey + " is already declared");
                }
            }
            registries.add(new DataPackRegistryData<>(registryKey, codec, networkCodec));
        }
    }
}
