// Stand-in for Minecraft's EntityDataSerializers (the game is not served by any registry here).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.entity.npc.VillagerData;

/**
 * The serializers of synced entity data, numbered in the order they are registered; the number
 * is what goes over the wire.
 */
public class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();
    private static final Map<EntityDataSerializer<?>, Integer> IDS = new IdentityHashMap<>();

    public static final EntityDataSerializer<Byte> BYTE = EntityDataSerializer.forValueType(ByteBufCodecs.BYTE);
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.forValueType(ByteBufCodecs.VAR_INT);
    public static final EntityDataSerializer<Long> LONG = EntityDataSerializer.forValueType(ByteBufCodecs.VAR_LONG);
    public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.forValueType(ByteBufCodecs.FLOAT);
    public static final EntityDataSerializer<String> STRING = EntityDataSerializer.forValueType(ByteBufCodecs.STRING_UTF8);
    public static final EntityDataSerializer<Component> COMPONENT = EntityDataSerializer.forValueType(ComponentSerialization.TRUSTED_STREAM_CODEC);
    public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = EntityDataSerializer.forValueType(ComponentSerialization.TRUSTED_OPTIONAL_STREAM_CODEC);
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.forValueType(ByteBufCodecs.BOOL);
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = EntityDataSerializer.forValueType(BlockPos.STREAM_CODEC);
    public static final EntityDataSerializer<VillagerData> VILLAGER_DATA = EntityDataSerializer.forValueType(VillagerData.STREAM_CODEC);
    /**
     * SRG name of VILLAGER_DATA.
     */
    public static final EntityDataSerializer<VillagerData> f_135043_ = VILLAGER_DATA;

    static {
        registerSerializer(BYTE);
        registerSerializer(INT);
        registerSerializer(LONG);
        registerSerializer(FLOAT);
        registerSerializer(STRING);
        registerSerializer(COMPONENT);
        registerSerializer(OPTIONAL_COMPONENT);
        registerSerializer(BOOLEAN);
        registerSerializer(BLOCK_POS);
        registerSerializer(VILLAGER_DATA);
    }

    private EntityDataSerializers() {
    }

    public static synchronized void registerSerializer(EntityDataSerializer<?> serializer) {
        if (IDS.containsKey(serializer)) return;
        IDS.put(serializer, SERIALIZERS.size());
        SERIALIZERS.add(serializer);
    }

    public static synchronized EntityDataSerializer<?> getSerializer(int id) {
        return id >= 0 && id < SERIALIZERS.size() ? SERIALIZERS.get(id) : null;
    }

    /**
     * -1 for a serializer never registered.
     */
    public static synchronized int getSerializedId(EntityDataSerializer<?> serializer) {
        Integer id = IDS.get(serializer);
        return id != null ? id : -1;
    }
}
