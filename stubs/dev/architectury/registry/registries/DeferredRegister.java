// Stand-in for Architectury's DeferredRegister (the game is not served by any registry here).
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.RegisterEvent;

public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> registryKey;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> registryKey) {
        this.modId = modId;
        this.registryKey = registryKey;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> registryKey) {
        return new DeferredRegister<>(modId, registryKey);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(modId, id);
        // The returned supplier's value stays null until this registry's RegisterEvent has run,
        // unlike Architectury, whose supplier throws when read before its entry is registered.
        RegistrySupplier<R> entry = new RegistrySupplier<>((ResourceKey<R>) (ResourceKey<?>) ResourceKey.create(registryKey, location));
        entries.add(() -> entry.value = Registry.register((Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location()), location, supplier.get()));
        return entry;
    }

    // Registers the entries when the mod bus posts this registry's RegisterEvent.
    public void register() {
        ModList.get().getModContainerById(modId).orElseThrow().getEventBus().addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registryKey)) {
                entries.forEach(Runnable::run);
            }
        });
    }
}
