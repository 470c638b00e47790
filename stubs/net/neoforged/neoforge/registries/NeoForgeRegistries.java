// Stand-in for NeoForge's NeoForgeRegistries (the game is not served by any registry here).
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Lifecycle;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class NeoForgeRegistries {
    /**
     * Here this is a plain MappedRegistry, whereas NeoForge creates this registry through its
     * RegistryBuilder.
     */
    public static final Registry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS = new MappedRegistry<>(Keys.ENTITY_DATA_SERIALIZERS, Lifecycle.stable());

    public static final class Keys {
        public static final ResourceKey<Registry<EntityDataSerializer<?>>> ENTITY_DATA_SERIALIZERS =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "entity_data_serializers"));
    }
}
