// Stand-in for Minecraft's EntityDataSerializers (the game is not served by any registry here).
package net.minecraft.network.syncher;

import com.google.common.collect.Iterables;
import java.util.List;
import net.minecraft.world.entity.npc.VillagerData;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The serializers of synced entity data, numbered in the order they are registered, the modded ones
 * of NeoForge's registry after the vanilla ones; the number is what goes over the wire.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<VillagerData> VILLAGER_DATA = EntityDataSerializer.forValueType(VillagerData.STREAM_CODEC);
    public static final EntityDataSerializer<VillagerData> f_135043_ = VILLAGER_DATA;

    private static final List<EntityDataSerializer<?>> SERIALIZERS = List.of(VILLAGER_DATA);

    public static EntityDataSerializer<?> getSerializer(int id) {
        return Iterables.get(Iterables.concat(SERIALIZERS, NeoForgeRegistries.ENTITY_DATA_SERIALIZERS), id);
    }

    public static int getSerializedId(EntityDataSerializer<?> serializer) {
        return Iterables.indexOf(Iterables.concat(SERIALIZERS, NeoForgeRegistries.ENTITY_DATA_SERIALIZERS), serializer::equals);
    }
}
