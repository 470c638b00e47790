// Stand-in for DataFixerUpper's RecordBuilder (DFU is not served by any registry here).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Collects the fields of a map; errors met while adding are kept and make build fail.
 */
public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, T value);

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

    RecordBuilder<T> withErrorsFrom(DataResult<?> result);

    RecordBuilder<T> mapError(UnaryOperator<String> onError);

    DataResult<T> build(T prefix);

    default DataResult<T> build(DataResult<T> prefix) {
        return prefix.flatMap(this::build);
    }

    default RecordBuilder<T> add(String key, T value) {
        return add(ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(ops().createString(key), value);
    }

    default <E> RecordBuilder<T> add(String key, E input, Encoder<E> encoder) {
        return add(key, encoder.encodeStart(ops(), input));
    }

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final Map<T, T> map = new LinkedHashMap<>();
        private Supplier<String> errors;

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() {
            return this.ops;
        }

        private void addError(Supplier<String> message) {
            Supplier<String> previous = this.errors;
            this.errors = previous == null ? message : () -> previous.get() + "; " + message.get();
        }

        @Override
        public RecordBuilder<T> add(T key, T value) {
            this.map.put(key, value);
            return this;
        }

        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            value.error().ifPresent(e -> addError(e.messageSupplier()));
            value.resultOrPartial().ifPresent(v -> this.map.put(key, v));
            return this;
        }

        @Override
        public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
            key.error().ifPresent(e -> addError(e.messageSupplier()));
            value.error().ifPresent(e -> addError(e.messageSupplier()));
            key.resultOrPartial().ifPresent(k -> value.resultOrPartial().ifPresent(v -> this.map.put(k, v)));
            return this;
        }

        @Override
        public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
            result.error().ifPresent(e -> addError(e.messageSupplier()));
            return this;
        }

        @Override
        public RecordBuilder<T> mapError(UnaryOperator<String> onError) {
            if (this.errors != null) {
                Supplier<String> previous = this.errors;
                this.errors = () -> onError.apply(previous.get());
            }
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            DataResult<T> result = this.ops.mergeToMap(prefix, this.map);
            if (this.errors == null) return result;
            Supplier<String> errors = this.errors;
            return result.result().map(r -> DataResult.error(errors, r)).orElseGet(() -> DataResult.error(errors));
        }
    }
}
