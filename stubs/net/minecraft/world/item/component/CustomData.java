// Stand-in for Minecraft's CustomData component (the game is not served by any registry here).
package net.minecraft.world.item.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record CustomData(CompoundTag tag) {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());

    // The compound itself in NBT, its SNBT text elsewhere (JSON).
    @SuppressWarnings("unchecked")
    public static final Codec<CustomData> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(CustomData input, DynamicOps<T> ops, T prefix) {
            // For JSON this stub writes SNBT text and reads only that or a compound; the game's
            // codec writes the compound as a JSON object and reads both forms.
            return DataResult.success(ops.empty() instanceof Tag ? (T) input.copyTag() : ops.createString(input.tag.toString()));
        }

        @Override
        public <T> DataResult<Pair<CustomData, T>> decode(DynamicOps<T> ops, T input) {
            try {
                CompoundTag tag = input instanceof CompoundTag compound ? compound : TagParser.parseTag(ops.getStringValue(input).getOrThrow());
                return DataResult.success(Pair.of(of(tag), input));
            } catch (Exception exception) {
                return DataResult.error(() -> "Not a compound tag: " + input);
            }
        }
    };

    public static final StreamCodec<FriendlyByteBuf, CustomData> STREAM_CODEC =
        StreamCodec.of((buf, data) -> buf.writeNbt(data.tag), buf -> of(buf.readNbt()));

    public static CustomData of(CompoundTag tag) {
        return new CustomData(tag.copy());
    }

    public boolean isEmpty() {
        return this.tag.isEmpty();
    }

    public CompoundTag copyTag() {
        return this.tag.copy();
    }
}
