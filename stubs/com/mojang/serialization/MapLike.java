// Stand-in for DataFixerUpper's MapLike (DFU is not served by any registry here).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

/**
 * A read-only view of a map in some serialized form.
 */
public interface MapLike<T> {
    T get(T key);

    T get(String key);

    Stream<Pair<T, T>> entries();
}
