// Stand-in for DataFixerUpper's Dynamic (DFU is not served by any registry here).
package com.mojang.serialization;

/**
 * A value together with the ops that read it.
 */
public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value == null ? ops.empty() : value;
    }

    public DynamicOps<T> getOps() {
        return this.ops;
    }

    public T getValue() {
        return this.value;
    }
}
