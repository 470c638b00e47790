// Stand-in for Forge's LazyOptional (the game is not served by any registry here).
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A value made on first use, or no value.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    private T resolve() {
        if (!resolved) {
            value = supplier == null ? null : supplier.get();
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() {
        return supplier != null && resolve() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T resolvedValue = supplier == null ? null : resolve();
        if (resolvedValue != null) {
            consumer.accept(resolvedValue);
        }
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }
}
