// Stand-in for DataFixerUpper's DynamicOps (DFU is not served by any registry here).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * How to read and build values of one serialized form (JSON, NBT, ...).
 */
public interface DynamicOps<T> {
    T empty();

    <U> U convertTo(DynamicOps<U> outOps, T input);

    DataResult<Number> getNumberValue(T input);

    T createNumeric(Number value);

    DataResult<String> getStringValue(T input);

    T createString(String value);

    DataResult<T> mergeToList(T list, T value);

    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Stream<T>> getStream(T input);

    T createList(Stream<T> input);

    T remove(T input, String key);

    /**
     * A plain value can only be written where nothing was written yet.
     */
    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        if (!java.util.Objects.equals(prefix, empty())) {
            return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
        }
        return DataResult.success(value);
    }

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default T emptyList() {
        return createList(Stream.empty());
    }

    default Number getNumberValue(T input, Number defaultValue) {
        return getNumberValue(input).result().orElse(defaultValue);
    }

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<T> mergeToList(T list, List<T> values) {
        DataResult<T> result = DataResult.success(list);
        for (T value : values) {
            result = result.flatMap(r -> mergeToList(r, value));
        }
        return result;
    }

    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        DataResult<T> result = DataResult.success(map);
        for (Map.Entry<T, T> entry : values.entrySet()) {
            result = result.flatMap(r -> mergeToMap(r, entry.getKey(), entry.getValue()));
        }
        return result;
    }

    default DataResult<T> mergeToMap(T map, MapLike<T> values) {
        DataResult<T> result = DataResult.success(map);
        for (Pair<T, T> entry : (Iterable<Pair<T, T>>) values.entries()::iterator) {
            result = result.flatMap(r -> mergeToMap(r, entry.getFirst(), entry.getSecond()));
        }
        return result;
    }

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).flatMap(s -> {
            try {
                Map<T, T> map = s.collect(Collectors.toMap(Pair::getFirst, Pair::getSecond, (a, b) -> b, java.util.LinkedHashMap::new));
                return DataResult.success(MapLike.forMap(map, this));
            } catch (IllegalStateException e) {
                return DataResult.error(() -> "Error while building map: " + e.getMessage());
            }
        });
    }

    default DataResult<Consumer<Consumer<T>>> getList(T input) {
        return getStream(input).map(s -> s::forEach);
    }

    default DataResult<ByteBuffer> getByteBuffer(T input) {
        return getStream(input).flatMap(stream -> {
            List<T> list = stream.toList();
            if (list.stream().allMatch(e -> getNumberValue(e).result().isPresent())) {
                ByteBuffer buffer = ByteBuffer.allocate(list.size());
                for (int i = 0; i < list.size(); i++) {
                    buffer.put(i, getNumberValue(list.get(i)).result().get().byteValue());
                }
                return DataResult.success(buffer);
            }
            return DataResult.error(() -> "Some elements are not bytes: " + input);
        });
    }

    default T createByteList(ByteBuffer input) {
        return createList(IntStream.range(0, input.capacity()).mapToObj(i -> createByte(input.get(i))));
    }

    default DataResult<IntStream> getIntStream(T input) {
        return getStream(input).flatMap(stream -> {
            List<T> list = stream.toList();
            if (list.stream().allMatch(e -> getNumberValue(e).result().isPresent())) {
                return DataResult.success(list.stream().mapToInt(e -> getNumberValue(e).result().get().intValue()));
            }
            return DataResult.error(() -> "Some elements are not ints: " + input);
        });
    }

    default T createIntList(IntStream input) {
        return createList(input.mapToObj(this::createInt));
    }

    default DataResult<LongStream> getLongStream(T input) {
        return getStream(input).flatMap(stream -> {
            List<T> list = stream.toList();
            if (list.stream().allMatch(e -> getNumberValue(e).result().isPresent())) {
                return DataResult.success(list.stream().mapToLong(e -> getNumberValue(e).result().get().longValue()));
            }
            return DataResult.error(() -> "Some elements are not longs: " + input);
        });
    }

    default T createLongList(LongStream input) {
        return createList(input.mapToObj(this::createLong));
    }

    default DataResult<T> get(T input, String key) {
        return getMap(input).flatMap(map -> {
            T value = map.get(key);
            return value == null ? DataResult.error(() -> "No element " + key + " in the map " + input) : DataResult.success(value);
        });
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder.MapBuilder<>(this);
    }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(getStream(input).result().orElse(Stream.empty()).map(e -> convertTo(outOps, e)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(getMapValues(input).result().orElse(Stream.empty())
            .map(e -> Pair.of(convertTo(outOps, e.getFirst()), convertTo(outOps, e.getSecond()))));
    }
}
