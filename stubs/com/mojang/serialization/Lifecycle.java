// Stand-in for DataFixerUpper's Lifecycle (DFU is not served by any registry here).
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle();

    public static Lifecycle stable() {
        return STABLE;
    }
}
