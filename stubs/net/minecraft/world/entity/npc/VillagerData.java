// Stand-in for Minecraft's VillagerData (the game is not served by any registry here).
package net.minecraft.world.entity.npc;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * A villager's type, profession and level (1 to 5), replaced as a whole on change.
 */
public class VillagerData {
    public static final int MIN_VILLAGER_LEVEL = 1;
    public static final int MAX_VILLAGER_LEVEL = 5;

    /**
     * {"type": "minecraft:plains", "profession": "<profession id>", "level": n}; a missing type
     * reads as plains and a missing level as 1.
     */
    public static final Codec<VillagerData> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(VillagerData input, DynamicOps<T> ops, T prefix) {
            ResourceLocation profession = BuiltInRegistries.VILLAGER_PROFESSION.getKey(input.profession);
            if (profession == null) {
                return DataResult.error(() -> "Unregistered villager profession: " + input.profession);
            }
            RecordBuilder<T> builder = ops.mapBuilder();
            builder.add("level", ops.createInt(input.level));
            builder.add("profession", ops.createString(profession.toString()));
            builder.add("type", ops.createString(input.type.id()));
            return builder.build(prefix);
        }

        @Override
        public <T> DataResult<Pair<VillagerData, T>> decode(DynamicOps<T> ops, T input) {
            MapLike<T> map = ops.getMap(input).result().orElse(null);
            if (map == null) {
                return DataResult.error(() -> "Not a map: " + input);
            }
            T typeNode = map.get("type");
            VillagerType type = typeNode == null ? VillagerType.PLAINS
                : ops.getStringValue(typeNode).result().map(VillagerType::byId).orElse(null);
            if (type == null) {
                return DataResult.error(() -> "Unknown villager type: " + typeNode);
            }
            T professionNode = map.get("profession");
            String professionId = professionNode == null ? null : ops.getStringValue(professionNode).result().orElse(null);
            ResourceLocation professionKey = professionId == null ? null : ResourceLocation.tryParse(professionId);
            if (professionKey == null || !BuiltInRegistries.VILLAGER_PROFESSION.containsKey(professionKey)) {
                return DataResult.error(() -> "Unknown villager profession: " + professionId);
            }
            T levelNode = map.get("level");
            int level = levelNode == null ? MIN_VILLAGER_LEVEL : ops.getNumberValue(levelNode).result().map(Number::intValue).orElse(MIN_VILLAGER_LEVEL);
            return DataResult.success(Pair.of(new VillagerData(type, BuiltInRegistries.VILLAGER_PROFESSION.get(professionKey), level), input));
        }
    };

    /**
     * SRG name of CODEC.
     */
    public static final Codec<VillagerData> f_35550_ = CODEC;

    /**
     * Type id, profession id, then level as a VarInt.
     */
    public static final StreamCodec<FriendlyByteBuf, VillagerData> STREAM_CODEC = StreamCodec.of(
        (buf, data) -> {
            buf.writeUtf(data.type.id());
            buf.writeUtf(BuiltInRegistries.VILLAGER_PROFESSION.getKey(data.profession).toString());
            buf.writeVarInt(data.level);
        },
        buf -> {
            VillagerType type = VillagerType.byId(buf.readUtf());
            VillagerProfession profession = BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.parse(buf.readUtf()));
            return new VillagerData(type == null ? VillagerType.PLAINS : type, profession, buf.readVarInt());
        }
    );

    private final VillagerType type;
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerType type, VillagerProfession profession, int level) {
        this.type = type;
        this.profession = profession;
        this.level = Math.max(MIN_VILLAGER_LEVEL, level);
    }

    public VillagerType getType() {
        return this.type;
    }

    public VillagerProfession getProfession() {
        return this.profession;
    }

    public int getLevel() {
        return this.level;
    }

    public VillagerData setType(VillagerType type) {
        return new VillagerData(type, this.profession, this.level);
    }

    public VillagerData m_35567_(VillagerType type) {
        return this.setType(type);
    }

    public VillagerData setProfession(VillagerProfession profession) {
        return new VillagerData(this.type, profession, this.level);
    }

    public VillagerData m_35565_(VillagerProfession profession) {
        return this.setProfession(profession);
    }

    public VillagerData setLevel(int level) {
        return new VillagerData(this.type, this.profession, level);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof VillagerData data
            && data.type == this.type && data.profession == this.profession && data.level == this.level;
    }

    @Override
    public int hashCode() {
        return (this.type.hashCode() * 31 + this.profession.hashCode()) * 31 + this.level;
    }

    @Override
    public String toString() {
        return "VillagerData{type=" + this.type + ", profession=" + this.profession + ", level=" + this.level + "}";
    }
}
