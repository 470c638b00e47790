// Stand-in for Minecraft's BuiltInRegistries (the game is not served by any registry here).
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The game's own registries. The loader freezes them once vanilla's entries are in, and opens each
 * while its RegisterEvent is posted.
 */
public final class BuiltInRegistries {
    /**
     * Nothing in this stub freezes these registries, so registering into them works at any time,
     * unlike in the game.
     */
    private static final WritableRegistry<Registry<?>> WRITABLE_REGISTRY =
        new MappedRegistry<>(ResourceKey.createRegistryKey(Registries.ROOT_REGISTRY_NAME), Lifecycle.stable());

    public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;
    public static final DefaultedRegistry<Block> BLOCK = defaulted(Registries.BLOCK, "air");
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = simple(Registries.DATA_COMPONENT_TYPE);
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = defaulted(Registries.ENTITY_TYPE, "pig");
    public static final DefaultedRegistry<Item> ITEM = defaulted(Registries.ITEM, "air");
    public static final Registry<MenuType<?>> MENU = simple(Registries.MENU);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = simple(Registries.POINT_OF_INTEREST_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = simple(Registries.SOUND_EVENT);
    public static final DefaultedRegistry<VillagerProfession> VILLAGER_PROFESSION = defaulted(Registries.VILLAGER_PROFESSION, "none");

    private static <T> Registry<T> simple(ResourceKey<? extends Registry<T>> key) {
        return register(key, new MappedRegistry<>(key, Lifecycle.stable()));
    }

    private static <T> DefaultedRegistry<T> defaulted(ResourceKey<? extends Registry<T>> key, String defaultKey) {
        return register(key, new DefaultedMappedRegistry<>(defaultKey, key));
    }

    @SuppressWarnings("unchecked")
    private static <T, R extends Registry<T>> R register(ResourceKey<? extends Registry<T>> key, R registry) {
        Registry.register(WRITABLE_REGISTRY, (ResourceKey<Registry<?>>) (ResourceKey<?>) key, registry);
        return registry;
    }
}
