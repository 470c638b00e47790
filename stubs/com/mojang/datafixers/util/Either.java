// Stand-in for DataFixerUpper's Either (DFU is not served by any registry here).
package com.mojang.datafixers.util;

import java.util.function.Function;

/**
 * One value of one of two types.
 */
public abstract class Either<L, R> {
    private Either() {
    }

    public abstract <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r);

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>() {
            @Override
            public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
                return l.apply(value);
            }
        };
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>() {
            @Override
            public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
                return r.apply(value);
            }
        };
    }
}
