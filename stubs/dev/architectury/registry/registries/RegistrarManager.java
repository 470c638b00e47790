// Stand-in for Architectury's RegistrarManager (the game is not served by any registry here).
package dev.architectury.registry.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistrarManager {
    public static RegistrarManager get(String modId) {
        return new RegistrarManager();
    }

    @SuppressWarnings("unchecked")
    public <T> Registrar<T> get(ResourceKey<Registry<T>> key) {
        return new Registrar<>((Registry<T>) BuiltInRegistries.REGISTRY.get(key.location()));
    }
}
