// Stand-in for DataFixerUpper's DynamicOps (DFU is not served by any registry here).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.Map;
import java.util.stream.Stream;

/**
 * How to read and build values of one serialized form (JSON, NBT, ...).
 */
public interface DynamicOps<T> {
    T empty();

    DataResult<Number> getNumberValue(T input);

    T createNumeric(Number value);

    DataResult<String> getStringValue(T input);

    T createString(String value);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    DataResult<MapLike<T>> getMap(T input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Stream<T>> getStream(T input);

    T createList(Stream<T> input);

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        Stream<Pair<T, T>> added = values.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()));
        if (map.equals(empty())) return DataResult.success(createMap(added));
        return getMapValues(map).map(s -> createMap(Stream.concat(s, added)));
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder<>(this);
    }
}
