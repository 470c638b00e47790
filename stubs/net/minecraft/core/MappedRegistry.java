// Stand-in for Minecraft's MappedRegistry (the game is not served by any registry here).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * The writable registry: elements in registration order, found by id or value (by identity).
 */
public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private boolean frozen;

    /**
     * The lifecycle argument is dropped in this stub, while Minecraft's registry keeps it as the
     * registry's lifecycle.
     */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
        // This stub does not check for null, so a null value registers; Minecraft's registry
        // rejects a null key or value.
        if (this.frozen) {
            throw new IllegalStateException("Registry is already frozen (trying to add key " + key + ")");
        }
        Holder.Reference<T> reference = new Holder.Reference<>(key, value);
        this.byLocation.put(key.location(), reference);
        this.byValue.put(value, reference);
        return reference;
    }

    public void freeze() {
        this.frozen = true;
    }

    public void unfreeze() {
        this.frozen = false;
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> reference = this.byValue.get(value);
        return reference != null ? reference.key().location() : null;
    }

    @Override
    public T get(ResourceLocation name) {
        Holder.Reference<T> reference = this.byLocation.get(name);
        return reference != null ? reference.value() : null;
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return this.byLocation.containsKey(name);
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return Optional.ofNullable(this.byLocation.get(key.location()));
    }

    /**
     * The stand-in loads no tags, so every tag is empty.
     */
    @Override
    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> key) {
        return List.of();
    }

    @Override
    public Iterator<T> iterator() {
        return this.byLocation.values().stream().map(Holder.Reference::value).iterator();
    }
}
