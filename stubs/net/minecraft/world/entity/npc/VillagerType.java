// Stand-in for Minecraft's VillagerType (the game is not served by any registry here).
package net.minecraft.world.entity.npc;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public final class VillagerType {
    private static final Map<String, VillagerType> BY_NAME = new HashMap<>();
    public static final VillagerType PLAINS = register("plains");
    public static final VillagerType f_35821_ = PLAINS;

    static {
        for (String name : new String[] {"desert", "jungle", "savanna", "snow", "swamp", "taiga"}) {
            register(name);
        }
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

    public static VillagerType byBiome(Holder<Biome> biome) {
        // Reads the biome's path as a type name, so forest or badlands fall back to plains, while
        // the game maps listed biomes, such as badlands to desert.
        return biome.unwrapKey().map(key -> BY_NAME.get(key.location().getPath())).orElse(PLAINS);
    }

    public static VillagerType m_204073_(Holder<Biome> biome) {
        return byBiome(biome);
    }

    // "minecraft:plains" or "plains"; PLAINS for anything else.
    static VillagerType byId(String id) {
        return BY_NAME.getOrDefault(id.substring(id.indexOf(':') + 1), PLAINS);
    }

    String id() {
        return "minecraft:" + this.name;
    }
}
