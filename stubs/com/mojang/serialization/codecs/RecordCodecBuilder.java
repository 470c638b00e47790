// Stand-in for DataFixerUpper's RecordCodecBuilder (DFU is not served by any registry here).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record O (how to read it from O, and its map codec), or, once the fields are
 * grouped and applied to a constructor, the whole record.
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec.codec();
    }

    /**
     * Every field is decoded and all errors are reported together; encoding writes each field
     * read back from the record.
     */
    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> build(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
                Object[] values = new Object[fields.length];
                List<String> errors = new ArrayList<>();
                for (int i = 0; i < fields.length; i++) {
                    values[i] = fields[i].codec.decode(ops, input).resultOrPartial(errors::add).orElse(null);
                }
                // Unlike DFU, which keeps a partial record when every field has a partial value,
                // any field error here fails the whole record with no partial value.
                if (!errors.isEmpty()) return DataResult.error(() -> String.join("; ", errors));
                return DataResult.success(constructor.apply(values));
            }

            @Override
            public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    prefix = encodeField(field, input, ops, prefix);
                }
                return prefix;
            }
        });
    }

    private static <O, F, T> RecordBuilder<T> encodeField(RecordCodecBuilder<O, F> field, O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        return field.codec.encode(field.getter.apply(input), ops, prefix);
    }

    public static final class Instance<O> {
        /**
         * Only groups of two or four fields exist here, while DFU's Instance offers group for
         * every count from one to sixteen.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return build(v -> function.apply((F1) v[0], (F2) v[1]), this.f1, this.f2);
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return build(v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]), this.f1, this.f2, this.f3, this.f4);
        }
    }
}
