// Stand-in for Minecraft's MappedRegistry (the game is not served by any registry here).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * The writable registry: elements in registration order, found by id, key, number or value
 * (values by identity). Once frozen it takes no more elements.
 */
public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Lifecycle registryLifecycle;
    private final HolderLookup.RegistryLookup<T> lookup = new HolderLookup.RegistryLookup<>() {
        @Override
        public ResourceKey<? extends Registry<? extends T>> key() {
            return MappedRegistry.this.key;
        }

        @Override
        public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
            return MappedRegistry.this.getHolder(key);
        }

        @Override
        public Stream<Holder.Reference<T>> listElements() {
            return MappedRegistry.this.holders();
        }

        @Override
        public String toString() {
            return "RegistryLookup[" + MappedRegistry.this.key.location() + "]";
        }
    };
    private Map<TagKey<T>, List<Holder<T>>> tags = Map.of();
    private boolean frozen;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle) {
        this(key, registryLifecycle, false);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle, boolean hasIntrusiveHolders) {
        this.key = key;
        this.registryLifecycle = registryLifecycle;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    public Lifecycle registryLifecycle() {
        return this.registryLifecycle;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
        if (this.frozen) throw new IllegalStateException("Registry is already frozen (trying to add key " + key + ")");
        if (this.byLocation.containsKey(key.location())) {
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        }
        if (this.byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        }
        Holder.Reference<T> reference = new Holder.Reference<>(this.lookup, key, value);
        this.toId.put(value, this.byId.size());
        this.byId.add(reference);
        this.byKey.put(key, reference);
        this.byLocation.put(key.location(), reference);
        this.byValue.put(value, reference);
        return reference;
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> reference = this.byValue.get(value);
        return reference != null ? reference.key().location() : null;
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(this.byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public int getId(T value) {
        Integer id = this.toId.get(value);
        return id != null ? id : -1;
    }

    @Override
    public T byId(int id) {
        return id >= 0 && id < this.byId.size() ? this.byId.get(id).value() : null;
    }

    @Override
    public int size() {
        return this.byKey.size();
    }

    @Override
    public boolean isEmpty() {
        return this.byKey.isEmpty();
    }

    @Override
    public T get(ResourceKey<T> key) {
        Holder.Reference<T> reference = key == null ? null : this.byKey.get(key);
        return reference != null ? reference.value() : null;
    }

    @Override
    public T get(ResourceLocation name) {
        Holder.Reference<T> reference = name == null ? null : this.byLocation.get(name);
        return reference != null ? reference.value() : null;
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(this.byLocation.keySet());
    }

    @Override
    public Set<ResourceKey<T>> registryKeySet() {
        return Collections.unmodifiableSet(this.byKey.keySet());
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return this.byKey.entrySet().stream()
            .map(e -> Map.entry(e.getKey(), e.getValue().value()))
            .collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return this.byLocation.containsKey(name);
    }

    @Override
    public boolean containsKey(ResourceKey<T> key) {
        return this.byKey.containsKey(key);
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(int id) {
        return id >= 0 && id < this.byId.size() ? Optional.of(this.byId.get(id)) : Optional.empty();
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation location) {
        return Optional.ofNullable(this.byLocation.get(location));
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return Optional.ofNullable(this.byKey.get(key));
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> reference = this.byValue.get(value);
        return reference != null ? reference : Holder.direct(value);
    }

    @Override
    public Stream<Holder.Reference<T>> holders() {
        return List.copyOf(this.byId).stream();
    }

    @Override
    public HolderLookup.RegistryLookup<T> asLookup() {
        return this.lookup;
    }

    @Override
    public HolderOwner<T> holderOwner() {
        return this.lookup;
    }

    @Override
    public Registry<T> freeze() {
        this.frozen = true;
        return this;
    }

    @Override
    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> key) {
        return this.tags.getOrDefault(key, List.of());
    }

    @Override
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tagMap) {
        Map<Holder.Reference<T>, java.util.Set<TagKey<T>>> byHolder = new IdentityHashMap<>();
        this.byKey.values().forEach(reference -> byHolder.put(reference, new java.util.HashSet<>()));
        tagMap.forEach((tag, holders) -> {
            for (Holder<T> holder : holders) {
                if (!(holder instanceof Holder.Reference<T> reference) || !byHolder.containsKey(reference)) {
                    throw new IllegalStateException("Can't create named set " + tag + " containing value " + holder + " from outside registry " + this);
                }
                byHolder.get(reference).add(tag);
            }
        });
        byHolder.forEach(Holder.Reference::bindTags);
        Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
        tagMap.forEach((tag, holders) -> tags.put(tag, List.copyOf(holders)));
        this.tags = tags;
    }

    @Override
    public Iterator<T> iterator() {
        return this.byId.stream().map(Holder.Reference::value).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + this.key + " (" + this.registryLifecycle + ")]";
    }
}
