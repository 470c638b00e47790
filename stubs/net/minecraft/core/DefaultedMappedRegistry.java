// Stand-in for Minecraft's DefaultedMappedRegistry (the game is not served by any registry here).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unknown ids, numbers and values read as the default element once it is registered.
 */
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;
    private Holder.Reference<T> defaultValue;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle, boolean hasIntrusiveHolders) {
        super(key, registryLifecycle, hasIntrusiveHolders);
        this.defaultKey = ResourceLocation.parse(defaultKey);
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
        Holder.Reference<T> reference = super.register(key, value, registrationInfo);
        if (this.defaultKey.equals(key.location())) this.defaultValue = reference;
        return reference;
    }

    @Override
    public int getId(T value) {
        int id = super.getId(value);
        return id == -1 && this.defaultValue != null ? super.getId(this.defaultValue.value()) : id;
    }

    @Override
    public ResourceLocation getKey(T value) {
        ResourceLocation location = super.getKey(value);
        return location == null ? this.defaultKey : location;
    }

    @Override
    public T get(ResourceLocation name) {
        T value = super.get(name);
        return value == null && this.defaultValue != null ? this.defaultValue.value() : value;
    }

    @Override
    public Optional<T> getOptional(ResourceLocation name) {
        return Optional.ofNullable(super.get(name));
    }

    @Override
    public T byId(int id) {
        T value = super.byId(id);
        return value == null && this.defaultValue != null ? this.defaultValue.value() : value;
    }

    @Override
    public ResourceLocation getDefaultKey() {
        return this.defaultKey;
    }
}
