// Stand-in for Minecraft's VillagerType (the game is not served by any registry here).
package net.minecraft.world.entity.npc;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/**
 * The look of a villager, picked from the biome it spawns in.
 */
public final class VillagerType {
    private static final Map<String, VillagerType> BY_NAME = new LinkedHashMap<>();
    private static final ResourceKey<Registry<Biome>> BIOME_REGISTRY =
        ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("minecraft", "worldgen/biome"));

    public static final VillagerType DESERT = register("desert");
    public static final VillagerType JUNGLE = register("jungle");
    public static final VillagerType PLAINS = register("plains");
    public static final VillagerType SAVANNA = register("savanna");
    public static final VillagerType SNOW = register("snow");
    public static final VillagerType SWAMP = register("swamp");
    public static final VillagerType TAIGA = register("taiga");

    /**
     * SRG name of PLAINS.
     */
    public static final VillagerType f_35821_ = PLAINS;

    private static final Map<ResourceKey<Biome>, VillagerType> BY_BIOME = new HashMap<>();

    static {
        BY_BIOME.put(biome("badlands"), DESERT);
        BY_BIOME.put(biome("desert"), DESERT);
        BY_BIOME.put(biome("jungle"), JUNGLE);
        BY_BIOME.put(biome("savanna"), SAVANNA);
        BY_BIOME.put(biome("snowy_plains"), SNOW);
        BY_BIOME.put(biome("swamp"), SWAMP);
        BY_BIOME.put(biome("taiga"), TAIGA);
    }

    private final String name;

    private VillagerType(String name) {
        this.name = name;
    }

    private static VillagerType register(String name) {
        VillagerType type = new VillagerType(name);
        BY_NAME.put(name, type);
        return type;
    }

    private static ResourceKey<Biome> biome(String name) {
        return ResourceKey.create(BIOME_REGISTRY, ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    /**
     * The type of a registered biome; any other biome gives PLAINS.
     */
    public static VillagerType byBiome(Holder<Biome> biome) {
        return biome.unwrapKey().map(BY_BIOME::get).orElse(PLAINS);
    }

    public static VillagerType m_204073_(Holder<Biome> biome) {
        return byBiome(biome);
    }

    /**
     * The type with that id ("minecraft:plains" or "plains"), or null.
     */
    @Nullable
    public static VillagerType byId(String id) {
        return BY_NAME.get(id.startsWith("minecraft:") ? id.substring("minecraft:".length()) : id);
    }

    public String id() {
        return "minecraft:" + this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
