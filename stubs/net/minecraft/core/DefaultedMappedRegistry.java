// Stand-in for Minecraft's DefaultedMappedRegistry (the game is not served by any registry here).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unknown ids and values read as the default element once it is registered.
 */
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key, Lifecycle.stable());
        this.defaultKey = ResourceLocation.withDefaultNamespace(defaultKey);
    }

    @Override
    public ResourceLocation getKey(T value) {
        ResourceLocation location = super.getKey(value);
        return location != null ? location : this.defaultKey;
    }

    @Override
    public T get(ResourceLocation name) {
        T value = super.get(name);
        return value != null ? value : super.get(this.defaultKey);
    }
}
