// Stand-in for Minecraft's DataComponentPatch (the game is not served by any registry here).
package net.minecraft.core.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.RecordBuilder;
import java.util.LinkedHashMap;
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

    /**
     * A map from component id to value; a removed component is written as "!id" with an empty map.
     */
    public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(DataComponentPatch input, DynamicOps<T> ops, T prefix) {
            RecordBuilder<T> builder = ops.mapBuilder();
            input.map.forEach((type, value) -> {
                String id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString();
                if (value.isPresent()) {
                    builder.add(id, cast(type).codec().encodeStart(ops, value.get()));
                } else {
                    builder.add("!" + id, ops.emptyMap());
                }
            });
            return builder.build(prefix);
        }

        @Override
        public <T> DataResult<Pair<DataComponentPatch, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                Builder builder = builder();
                for (Pair<T, T> entry : map.entries().toList()) {
                    String key = ops.getStringValue(entry.getFirst()).result().orElse("");
                    boolean removed = key.startsWith("!");
                    DataComponentType<Object> type = cast(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.tryParse(removed ? key.substring(1) : key)));
                    if (type == null) return DataResult.error(() -> "Unknown component: " + key);
                    if (removed) {
                        builder.remove(type);
                        continue;
                    }
                    DataResult<Object> value = type.codec().parse(ops, entry.getSecond());
                    if (value.error().isPresent()) return DataResult.error(value.error().get().messageSupplier());
                    builder.set(type, value.getOrThrow());
                }
                return DataResult.success(Pair.of(builder.build(), input));
            });
        }
    };

    /**
     * The number of changes, then each one's type, whether it is set, and its value.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = StreamCodec.of((buffer, patch) -> {
        // This stub writes one count and then a presence flag before each change; Minecraft writes
        // the count of set types and the count of removed types first, then the set entries, then
        // the removed types, so the two byte layouts don't match.
        buffer.writeVarInt(patch.map.size());
        patch.map.forEach((type, value) -> {
            DataComponentType.STREAM_CODEC.encode(buffer, type);
            buffer.writeBoolean(value.isPresent());
            value.ifPresent(v -> cast(type).streamCodec().encode(buffer, v));
        });
    }, buffer -> {
        Builder builder = builder();
        for (int i = buffer.readVarInt(); i > 0; i--) {
            DataComponentType<Object> type = cast(DataComponentType.STREAM_CODEC.decode(buffer));
            if (buffer.readBoolean()) {
                builder.set(type, type.streamCodec().decode(buffer));
            } else {
                builder.remove(type);
            }
        }
        return builder.build();
    });

    /**
     * Keys are compared with equals, and this stub's component types are records of their two
     * codecs, so two types built from the same codecs count as one key here; Minecraft keys each
     * type by identity.
     */
    private final Map<DataComponentType<?>, Optional<?>> map;

    private DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    private static DataComponentType<Object> cast(DataComponentType<?> type) {
        return (DataComponentType<Object>) type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
        return this.map.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataComponentPatch patch && this.map.equals(patch.map);
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }

    public static class Builder {
        private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            this.map.put(type, Optional.of(value));
            return this;
        }

        public <T> Builder remove(DataComponentType<T> type) {
            this.map.put(type, Optional.empty());
            return this;
        }

        public DataComponentPatch build() {
            return new DataComponentPatch(this.map);
        }
    }
}
