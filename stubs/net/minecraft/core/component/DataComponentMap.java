// Stand-in for Minecraft's DataComponentMap (the game is not served by any registry here).
package net.minecraft.core.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * A set of components, one value per type.
 */
public interface DataComponentMap extends Iterable<TypedDataComponent<?>> {
    DataComponentMap EMPTY = new Builder.SimpleMap(Map.of());

    /**
     * A map from component id to value, for the persistent components.
     */
    Codec<DataComponentMap> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(DataComponentMap input, DynamicOps<T> ops, T prefix) {
            RecordBuilder<T> builder = ops.mapBuilder();
            for (TypedDataComponent<?> component : input) {
                if (!component.type().isTransient()) builder.add(DataComponentType.PERSISTENT_CODEC.encodeStart(ops, component.type()), encodeValue(component, ops));
            }
            return builder.build(prefix);
        }

        private static <T, V> DataResult<T> encodeValue(TypedDataComponent<V> component, DynamicOps<T> ops) {
            return component.type().codecOrThrow().encodeStart(ops, component.value());
        }

        @Override
        public <T> DataResult<Pair<DataComponentMap, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                Builder builder = builder();
                List<String> errors = new ArrayList<>();
                map.entries().forEach(entry -> {
                    DataResult<DataComponentType<?>> type = DataComponentType.PERSISTENT_CODEC.parse(ops, entry.getFirst());
                    type.error().ifPresent(e -> errors.add(e.message()));
                    type.result().ifPresent(t -> decodeValue(builder, t, ops, entry.getSecond()).error().ifPresent(e -> errors.add(e.message())));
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

    static Builder builder() {
        return new Builder();
    }

    <T> T get(DataComponentType<? extends T> type);

    Set<DataComponentType<?>> keySet();

    default boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    default <T> TypedDataComponent<T> getTyped(DataComponentType<T> type) {
        T value = get(type);
        return value != null ? new TypedDataComponent<>(type, value) : null;
    }

    @Override
    default Iterator<TypedDataComponent<?>> iterator() {
        return keySet().stream().<TypedDataComponent<?>>map(this::getTyped).iterator();
    }

    default Stream<TypedDataComponent<?>> stream() {
        return keySet().stream().map(this::getTyped);
    }

    default int size() {
        return keySet().size();
    }

    default boolean isEmpty() {
        return size() == 0;
    }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();

        Builder() {
        }

        public <T> Builder set(DataComponentType<T> type, T value) {
            if (value != null) {
                this.map.put(type, value);
            } else {
                this.map.remove(type);
            }
            return this;
        }

        public Builder addAll(DataComponentMap components) {
            for (TypedDataComponent<?> component : components) {
                this.map.put(component.type(), component.value());
            }
            return this;
        }

        public DataComponentMap build() {
            return this.map.isEmpty() ? EMPTY : new SimpleMap(new LinkedHashMap<>(this.map));
        }

        record SimpleMap(Map<DataComponentType<?>, Object> map) implements DataComponentMap {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(DataComponentType<? extends T> type) {
                return (T) this.map.get(type);
            }

            @Override
            public Set<DataComponentType<?>> keySet() {
                return Collections.unmodifiableSet(this.map.keySet());
            }

            @Override
            public String toString() {
                return this.map.toString();
            }
        }
    }
}
