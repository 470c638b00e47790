// Stand-in for DataFixerUpper's DataResult (DFU is not served by any registry here).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Either a value, or an error message with an optional partial value.
 */
public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {

    static <R> DataResult<R> success(R result) {
        return new Success<>(result);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message, Optional.empty());
    }

    static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new Error<>(message, Optional.of(partialResult));
    }

    Optional<R> result();

    Optional<Error<R>> error();

    Optional<R> resultOrPartial();

    <T> DataResult<T> map(Function<? super R, ? extends T> function);

    <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function);

    DataResult<R> mapError(UnaryOperator<String> function);

    DataResult<R> setPartial(R partial);

    R getPartialOrThrow();

    default boolean isSuccess() {
        return this instanceof Success;
    }

    default boolean isError() {
        return this instanceof Error;
    }

    default Optional<R> resultOrPartial(Consumer<String> onError) {
        error().ifPresent(e -> onError.accept(e.message()));
        return resultOrPartial();
    }

    default R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    default <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (this instanceof Error<R> error) throw exceptionSupplier.apply(error.message());
        return ((Success<R>) this).value();
    }

    /**
     * An error keeps its partial value as the result, after handing its message to onError.
     */
    default DataResult<R> promotePartial(Consumer<String> onError) {
        if (this instanceof Error<R> error) {
            onError.accept(error.message());
            return error.partialValue().map(DataResult::success).orElse(this);
        }
        return this;
    }

    /**
     * Combines two results; errors from both sides are joined.
     */
    default <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> function, DataResult<R2> second) {
        if (this instanceof Success<R> s1 && second instanceof Success<R2> s2) {
            return success(function.apply(s1.value(), s2.value()));
        }
        Optional<R> p1 = resultOrPartial();
        Optional<R2> p2 = second.resultOrPartial();
        Supplier<String> message = () -> {
            String m1 = error().map(Error::message).orElse(null);
            String m2 = second.error().map(Error::message).orElse(null);
            if (m1 != null && m2 != null) return m1 + "; " + m2;
            return m1 != null ? m1 : m2;
        };
        if (p1.isPresent() && p2.isPresent()) return error(message, function.apply(p1.get(), p2.get()));
        return error(message);
    }

    record Success<R>(R value) implements DataResult<R> {
        @Override
        public Optional<R> result() {
            return Optional.ofNullable(this.value);
        }

        @Override
        public Optional<Error<R>> error() {
            return Optional.empty();
        }

        @Override
        public Optional<R> resultOrPartial() {
            return Optional.ofNullable(this.value);
        }

        @Override
        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            return new Success<>(function.apply(this.value));
        }

        @Override
        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
            return function.apply(this.value);
        }

        @Override
        public DataResult<R> mapError(UnaryOperator<String> function) {
            return this;
        }

        @Override
        public DataResult<R> setPartial(R partial) {
            return this;
        }

        @Override
        public R getPartialOrThrow() {
            return this.value;
        }

        @Override
        public String toString() {
            return "DataResult.Success[" + this.value + "]";
        }
    }

    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
        public String message() {
            return this.messageSupplier.get();
        }

        @Override
        public Optional<R> result() {
            return Optional.empty();
        }

        @Override
        public Optional<Error<R>> error() {
            return Optional.of(this);
        }

        @Override
        public Optional<R> resultOrPartial() {
            return this.partialValue;
        }

        @Override
        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            return new Error<>(this.messageSupplier, this.partialValue.map(function));
        }

        @Override
        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
            if (this.partialValue.isEmpty()) return new Error<>(this.messageSupplier, Optional.empty());
            DataResult<T> second = function.apply(this.partialValue.get());
            if (second instanceof Error<T> secondError) {
                return new Error<>(() -> message() + "; " + secondError.message(), secondError.partialValue());
            }
            return new Error<>(this.messageSupplier, second.result());
        }

        @Override
        public DataResult<R> mapError(UnaryOperator<String> function) {
            return new Error<>(() -> function.apply(message()), this.partialValue);
        }

        @Override
        public DataResult<R> setPartial(R partial) {
            return new Error<>(this.messageSupplier, Optional.ofNullable(partial));
        }

        @Override
        public R getPartialOrThrow() {
            return this.partialValue.orElseThrow(() -> new IllegalStateException(message()));
        }

        @Override
        public String toString() {
            return "DataResult.Error['" + message() + "'" + this.partialValue.map(v -> ": " + v).orElse("") + "]";
        }
    }
}
