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

/**
 * A free CompoundTag carried by a stack (the 1.20 "tag").
 */
public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());

    /**
     * Written as the compound itself where the format is NBT, elsewhere (JSON) as its SNBT text;
     * both are read.
     */
    public static final Codec<CustomData> CODEC = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encode(CustomData input, DynamicOps<T> ops, T prefix) {
            if (ops.empty() instanceof Tag) {
                return DataResult.success((T) input.copyTag());
            }
            return DataResult.success(ops.createString(input.tag.getAsString()));
        }

        @Override
        public <T> DataResult<Pair<CustomData, T>> decode(DynamicOps<T> ops, T input) {
            if (input instanceof CompoundTag compoundTag) {
                return DataResult.success(Pair.of(CustomData.of(compoundTag), input));
            }
            String text = ops.getStringValue(input).result().orElse(null);
            if (text == null) {
                return DataResult.error(() -> "Not a compound tag: " + input);
            }
            try {
                return DataResult.success(Pair.of(new CustomData(TagParser.parseTag(text)), input));
            } catch (Exception exception) {
                return DataResult.error(() -> "Invalid SNBT '" + text + "': " + exception.getMessage());
            }
        }
    };

    public static final StreamCodec<FriendlyByteBuf, CustomData> STREAM_CODEC = StreamCodec.of(
        (buf, customData) -> buf.writeUtf(customData.tag.getAsString(), Integer.MAX_VALUE),
        buf -> {
            String text = buf.readUtf(Integer.MAX_VALUE);
            try {
                return new CustomData(TagParser.parseTag(text));
            } catch (Exception exception) {
                throw new IllegalArgumentException("Invalid SNBT in custom data: " + text, exception);
            }
        }
    );

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) {
        this.tag = tag;
    }

    public static CustomData of(CompoundTag tag) {
        return new CustomData(tag.copy());
    }

    public boolean isEmpty() {
        return this.tag.isEmpty();
    }

    public boolean contains(String key) {
        return this.tag.contains(key);
    }

    public CompoundTag copyTag() {
        return this.tag.copy();
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof CustomData customData && this.tag.equals(customData.tag);
    }

    @Override
    public int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public String toString() {
        return this.tag.toString();
    }
}
