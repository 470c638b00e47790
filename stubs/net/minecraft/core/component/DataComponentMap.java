// Stand-in for Minecraft's DataComponentMap (the game is not served by any registry here).
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of components, one value per type; two sets are equal when they hold equal values.
 */
public interface DataComponentMap {
    static Builder builder() {
        return new Builder();
    }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            this.map.put(type, value);
            return this;
        }

        public DataComponentMap build() {
            return new SimpleMap(this.map);
        }

        record SimpleMap(Map<DataComponentType<?>, Object> map) implements DataComponentMap {
        }
    }
}
