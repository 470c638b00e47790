// Stand-in for Minecraft's ByteBufCodecs (the game is not served by any registry here).
package net.minecraft.network.codec;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The basic stream codecs and the ways to build bigger ones.
 */
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(Utf8String::write, Utf8String::read);

    /**
     * The value through its codec as JSON text, with the buffer's registries known to the codec.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        // Sends the value as JSON text in a UTF-8 string, whereas the game encodes it through NBT
        // ops and writes an NBT tag.
        return StreamCodec.of(
            (buffer, value) -> Utf8String.write(buffer, codec.encodeStart(jsonOps(buffer), value).getOrThrow().toString()),
            buffer -> codec.parse(jsonOps(buffer), JsonParser.parseString(Utf8String.read(buffer))).getOrThrow());
    }

    private static RegistryOps<JsonElement> jsonOps(RegistryFriendlyByteBuf buffer) {
        return buffer.registryAccess().createSerializationContext(JsonOps.INSTANCE);
    }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buffer, list) -> {
            VarInt.write(buffer, list.size());
            list.forEach(element -> codec.encode(buffer, element));
        }, buffer -> {
            List<V> list = new ArrayList<>();
            for (int i = VarInt.read(buffer); i > 0; i--) {
                list.add(codec.decode(buffer));
            }
            return list;
        });
    }

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
        IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec
    ) {
        return StreamCodec.of((buffer, map) -> {
            VarInt.write(buffer, map.size());
            map.forEach((key, value) -> {
                keyCodec.encode(buffer, key);
                valueCodec.encode(buffer, value);
            });
        }, buffer -> {
            int count = VarInt.read(buffer);
            // The factory gets the read count as it is, whereas the game caps the capacity it
            // passes at 65536.
            M map = factory.apply(count);
            for (int i = 0; i < count; i++) {
                map.put(keyCodec.decode(buffer), valueCodec.decode(buffer));
            }
            return map;
        });
    }

    /**
     * A registered holder of a registry of the buffer's registries, as its id.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        // Sends the holder's id as a string, whereas the game sends the holder's numeric registry
        // id.
        return StreamCodec.of(
            (buffer, holder) -> buffer.writeUtf(holder.unwrapKey().orElseThrow().location().toString()),
            buffer -> buffer.registryAccess().<T>registryOrThrow(registryKey)
                .getHolder(ResourceKey.create(registryKey, ResourceLocation.parse(buffer.readUtf()))).orElseThrow());
    }
}
