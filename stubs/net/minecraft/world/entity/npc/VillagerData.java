// Stand-in for Minecraft's VillagerData (the game is not served by any registry here).
package net.minecraft.world.entity.npc;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record VillagerData(VillagerType type, VillagerProfession profession, int level) {
    // {"type": "minecraft:plains", "profession": id, "level": n}
    public static final Codec<VillagerData> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(VillagerData input, DynamicOps<T> ops, T prefix) {
            return ops.mapBuilder()
                .add("level", ops.createInt(input.level))
                .add("profession", ops.createString(BuiltInRegistries.VILLAGER_PROFESSION.getKey(input.profession).toString()))
                .add("type", ops.createString(input.type.id()))
                .build(prefix);
        }

        @Override
        public <T> DataResult<Pair<VillagerData, T>> decode(DynamicOps<T> ops, T input) {
            // A missing or unreadable field fails the whole decode here, while the game's codec
            // falls back to plains, no profession and level 1.
            try {
                MapLike<T> map = ops.getMap(input).getOrThrow();
                VillagerType type = VillagerType.byId(ops.getStringValue(map.get("type")).getOrThrow());
                VillagerProfession profession = BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.parse(ops.getStringValue(map.get("profession")).getOrThrow()));
                return DataResult.success(Pair.of(new VillagerData(type, profession, ops.getNumberValue(map.get("level")).getOrThrow().intValue()), input));
            } catch (RuntimeException exception) {
                return DataResult.error(() -> "Not villager data: " + input);
            }
        }
    };
    public static final Codec<VillagerData> f_35550_ = CODEC;

    /**
     * Sends type and profession as id strings, where the game's stream codec sends registry
     * numbers.
     */
    public static final StreamCodec<FriendlyByteBuf, VillagerData> STREAM_CODEC = StreamCodec.of(
        (buf, data) -> {
            buf.writeUtf(data.type.id());
            buf.writeUtf(BuiltInRegistries.VILLAGER_PROFESSION.getKey(data.profession).toString());
            buf.writeVarInt(data.level);
        },
        buf -> new VillagerData(VillagerType.byId(buf.readUtf()), BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.parse(buf.readUtf())), buf.readVarInt())
    );

    public VillagerData setType(VillagerType type) {
        return new VillagerData(type, this.profession, this.level);
    }

    public VillagerData m_35567_(VillagerType type) {
        return setType(type);
    }

    public VillagerData setProfession(VillagerProfession profession) {
        return new VillagerData(this.type, profession, this.level);
    }

    public VillagerData m_35565_(VillagerProfession profession) {
        return setProfession(profession);
    }
}
