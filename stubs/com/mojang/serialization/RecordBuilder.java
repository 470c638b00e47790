// Stand-in for DataFixerUpper's RecordBuilder (DFU is not served by any registry here).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Collects the fields of a map; errors met while adding are kept and make build fail.
 */
public class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final Map<T, T> map = new LinkedHashMap<>();
    private Supplier<String> errors;

    public RecordBuilder(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public RecordBuilder<T> add(String key, T value) {
        this.map.put(this.ops.createString(key), value);
        return this;
    }

    /**
     * A failed value is left out (or its partial value kept) and its error kept.
     */
    public RecordBuilder<T> add(String key, DataResult<T> value) {
        value.resultOrPartial(message -> {
            Supplier<String> previous = this.errors;
            this.errors = previous == null ? () -> message : () -> previous.get() + "; " + message;
        }).ifPresent(v -> add(key, v));
        return this;
    }

    public DataResult<T> build(T prefix) {
        DataResult<T> result = this.ops.mergeToMap(prefix, this.map);
        Supplier<String> errors = this.errors;
        return errors == null ? result : result.flatMap(r -> DataResult.error(errors, r));
    }
}
