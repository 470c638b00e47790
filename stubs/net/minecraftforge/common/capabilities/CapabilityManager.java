// Stand-in for Forge's CapabilityManager (the game is not served by any registry here).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<Type, Capability<?>> CAPABILITIES = new HashMap<>();

    // One capability per type argument of the token.
    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(type.getClass().getGenericSuperclass(), t -> new Capability<>());
    }
}
