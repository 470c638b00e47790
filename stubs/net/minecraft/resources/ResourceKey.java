// Stand-in for Minecraft's ResourceKey (the game is not served by any registry here).
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * The id of an element together with the id of its registry.
 */
public record ResourceKey<T>(ResourceLocation registryName, ResourceLocation location) {
    private static final ResourceLocation ROOT_REGISTRY_NAME = ResourceLocation.withDefaultNamespace("root");

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT_REGISTRY_NAME, location);
    }
}
