// Stand-in for Minecraft's DataComponentPatch (the game is not served by any registry here).
package net.minecraft.core.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * Changes to a component set: values set, and types removed (held as an empty Optional).
 */
public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
    private static final String REMOVED_PREFIX = "!";

    /**
     * A map from component id to value; a removed component is written as "!id" with an empty map.
     */
    public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(DataComponentPatch input, DynamicOps<T> ops, T prefix) {
            RecordBuilder<T> builder = ops.mapBuilder();
            List<String> errors = new ArrayList<>();
            input.map.forEach((type, value) -> {
                if (type.isTransient()) return;
                ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
                if (id == null) {
                    errors.add("Unregistered component " + type);
                } else if (value.isPresent()) {
                    builder.add(id.toString(), encodeValue(type, value.get(), ops));
                } else {
                    builder.add(REMOVED_PREFIX + id, ops.emptyMap());
                }
            });
            if (!errors.isEmpty()) return DataResult.error(() -> String.join("; ", errors));
            return builder.build(prefix);
        }

        @SuppressWarnings("unchecked")
        private static <T, V> DataResult<T> encodeValue(DataComponentType<V> type, Object value, DynamicOps<T> ops) {
            return type.codecOrThrow().encodeStart(ops, (V) value);
        }

        @Override
        public <T> DataResult<Pair<DataComponentPatch, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                Builder builder = builder();
                List<String> errors = new ArrayList<>();
                map.entries().forEach(entry -> {
                    String key = ops.getStringValue(entry.getFirst()).result().orElse(null);
                    if (key == null) {
                        errors.add("Not a component id: " + entry.getFirst());
                        return;
                    }
                    boolean removed = key.startsWith(REMOVED_PREFIX);
                    ResourceLocation id = ResourceLocation.tryParse(removed ? key.substring(1) : key);
                    DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
                    if (type == null) {
                        errors.add("Unknown component: " + key);
                    } else if (type.isTransient()) {
                        errors.add("Encountered transient component " + id);
                    } else if (removed) {
                        builder.remove(type);
                    } else {
                        decodeValue(builder, type, ops, entry.getSecond()).error().ifPresent(e -> errors.add(e.message()));
                    }
                });
                if (!errors.isEmpty()) return DataResult.error(() -> String.join("; ", errors));
                return DataResult.success(Pair.of(builder.build(), input));
            });
        }

        private static <T, V> DataResult<V> decodeValue(Builder builder, DataComponentType<V> type, DynamicOps<T> ops, T value) {
            DataResult<V> result = type.codecOrThrow().parse(ops, value);
            result.result().ifPresent(v -> builder.set(type, v));
            return result;
        }
    };

    /**
     * The number of set and of removed components, then each set one (type id, value) and each
     * removed type id.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public DataComponentPatch decode(RegistryFriendlyByteBuf buffer) {
            int added = buffer.readVarInt();
            int removed = buffer.readVarInt();
            Builder builder = builder();
            for (int i = 0; i < added; i++) {
                readValue(builder, DataComponentType.STREAM_CODEC.decode(buffer), buffer);
            }
            for (int i = 0; i < removed; i++) {
                builder.remove(DataComponentType.STREAM_CODEC.decode(buffer));
            }
            return builder.build();
        }

        private static <V> void readValue(Builder builder, DataComponentType<V> type, RegistryFriendlyByteBuf buffer) {
            builder.set(type, type.streamCodec().decode(buffer));
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, DataComponentPatch patch) {
            int added = (int) patch.map.values().stream().filter(Optional::isPresent).count();
            buffer.writeVarInt(added);
            buffer.writeVarInt(patch.map.size() - added);
            patch.map.forEach((type, value) -> {
                if (value.isPresent()) {
                    DataComponentType.STREAM_CODEC.encode(buffer, type);
                    writeValue(type, value.get(), buffer);
                }
            });
            patch.map.forEach((type, value) -> {
                if (value.isEmpty()) DataComponentType.STREAM_CODEC.encode(buffer, type);
            });
        }

        @SuppressWarnings("unchecked")
        private static <V> void writeValue(DataComponentType<V> type, Object value, RegistryFriendlyByteBuf buffer) {
            type.streamCodec().encode(buffer, (V) value);
        }
    };

    private final Map<DataComponentType<?>, Optional<?>> map;

    private DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = map;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null when the patch does not touch the type; an empty Optional when it removes it.
     */
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends T> get(DataComponentType<? extends T> type) {
        return (Optional<? extends T>) this.map.get(type);
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
        return Collections.unmodifiableSet(this.map.entrySet());
    }

    public int size() {
        return this.map.size();
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof DataComponentPatch patch && this.map.equals(patch.map);
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        this.map.forEach((type, value) -> {
            if (sb.length() > 1) sb.append(", ");
            sb.append(value.isPresent() ? type + "=>" + value.get() : "!" + type);
        });
        return sb.append("}").toString();
    }

    public static class Builder {
        private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();

        Builder() {
        }

        public <T> Builder set(DataComponentType<T> type, T value) {
            this.map.put(type, Optional.of(value));
            return this;
        }

        public <T> Builder remove(DataComponentType<T> type) {
            this.map.put(type, Optional.empty());
            return this;
        }

        public <T> Builder set(TypedDataComponent<T> component) {
            return set(component.type(), component.value());
        }

        public DataComponentPatch build() {
            return this.map.isEmpty() ? EMPTY : new DataComponentPatch(new LinkedHashMap<>(this.map));
        }
    }
}
