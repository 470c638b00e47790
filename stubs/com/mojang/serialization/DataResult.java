// Stand-in for DataFixerUpper's DataResult (DFU is not served by any registry here).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value, or an error message with an optional partial value.
 */
public final class DataResult<R> {
    private final R value;
    private final Error<R> error;

    private DataResult(R value, Error<R> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, new Error<>(message));
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(partialResult, new Error<>(message));
    }

    public Optional<R> result() {
        return this.error == null ? Optional.ofNullable(this.value) : Optional.empty();
    }

    public Optional<Error<R>> error() {
        return Optional.ofNullable(this.error);
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (this.error != null) onError.accept(this.error.message());
        return Optional.ofNullable(this.value);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        // A null value skips the function; DataFixerUpper applies the function to a success's
        // value whatever it is.
        return new DataResult<>(this.value == null ? null : function.apply(this.value), this.error == null ? null : new Error<>(this.error.messageSupplier));
    }

    /**
     * An error's partial value goes on; errors from both steps are joined.
     */
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        // A success holding null also skips the function and stays a success of null, unlike
        // DataFixerUpper, which calls the function on it.
        if (this.value == null) return this.error == null ? success(null) : error(this.error.messageSupplier);
        DataResult<T> next = function.apply(this.value);
        if (this.error == null) return next;
        Supplier<String> message = next.error == null ? this.error.messageSupplier : () -> this.error.message() + "; " + next.error.message();
        return new DataResult<>(next.value, new Error<>(message));
    }

    public R getOrThrow() {
        if (this.error != null) throw new IllegalStateException(this.error.message());
        return this.value;
    }

    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() {
            return this.messageSupplier.get();
        }
    }
}
