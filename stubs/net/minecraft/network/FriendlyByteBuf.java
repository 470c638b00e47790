// Stand-in for Minecraft's FriendlyByteBuf (the game is not served by any registry here).
package net.minecraft.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.IntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * A byte buffer with the game's readers and writers (VarInts, strings, UUIDs, NBT, ...).
 */
public class FriendlyByteBuf extends WrappedByteBuf {
    public static final int MAX_STRING_LENGTH = 32767;
    private static final Gson GSON = new Gson();

    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public static int getVarIntSize(int value) {
        return VarInt.getByteSize(value);
    }

    public int readVarInt() {
        return VarInt.read(this);
    }

    public int m_130242_() {
        return readVarInt();
    }

    public FriendlyByteBuf writeVarInt(int value) {
        VarInt.write(this, value);
        return this;
    }

    public FriendlyByteBuf m_130130_(int value) {
        return writeVarInt(value);
    }

    public long readVarLong() {
        return VarLong.read(this);
    }

    public FriendlyByteBuf writeVarLong(long value) {
        VarLong.write(this, value);
        return this;
    }

    public String readUtf() {
        return readUtf(MAX_STRING_LENGTH);
    }

    public String m_130277_() {
        return readUtf();
    }

    public String readUtf(int maxLength) {
        return Utf8String.read(this, maxLength);
    }

    public FriendlyByteBuf writeUtf(String value) {
        return writeUtf(value, MAX_STRING_LENGTH);
    }

    public FriendlyByteBuf m_130070_(String value) {
        return writeUtf(value);
    }

    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        Utf8String.write(this, value, maxLength);
        return this;
    }

    public UUID readUUID() {
        return new UUID(readLong(), readLong());
    }

    public FriendlyByteBuf writeUUID(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        return enumClass.getEnumConstants()[readVarInt()];
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readUtf(MAX_STRING_LENGTH));
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation location) {
        return writeUtf(location.toString());
    }

    public <T> ResourceKey<T> readResourceKey(ResourceKey<? extends Registry<T>> registryKey) {
        return ResourceKey.create(registryKey, readResourceLocation());
    }

    public void writeResourceKey(ResourceKey<?> key) {
        writeResourceLocation(key.location());
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(readLong());
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeLong(pos.asLong());
        return this;
    }

    public byte[] readByteArray() {
        return ByteBufCodecs.BYTE_ARRAY.decode(this);
    }

    public FriendlyByteBuf writeByteArray(byte[] array) {
        ByteBufCodecs.BYTE_ARRAY.encode(this, array);
        return this;
    }

    /**
     * A compound, or null when an end tag (or null) was written.
     */
    public CompoundTag readNbt() {
        Tag tag = ByteBufCodecs.TAG.decode(this);
        if (tag instanceof EndTag) return null;
        if (tag instanceof CompoundTag compound) return compound;
        throw new IllegalStateException("Not a compound tag: " + tag);
    }

    public FriendlyByteBuf writeNbt(Tag tag) {
        ByteBufCodecs.TAG.encode(this, tag == null ? EndTag.INSTANCE : tag);
        return this;
    }

    public <T, C extends Collection<T>> C readCollection(IntFunction<C> factory, StreamDecoder<? super FriendlyByteBuf, T> reader) {
        int count = readVarInt();
        C collection = factory.apply(count);
        for (int i = 0; i < count; i++) {
            collection.add(reader.decode(this));
        }
        return collection;
    }

    public <T> void writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> writer) {
        writeVarInt(collection.size());
        for (T element : collection) {
            writer.encode(this, element);
        }
    }

    public <T> List<T> readList(StreamDecoder<? super FriendlyByteBuf, T> reader) {
        return readCollection(ArrayList::new, reader);
    }

    public <K, V, M extends Map<K, V>> M readMap(IntFunction<M> factory, StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        int count = readVarInt();
        M map = factory.apply(count);
        for (int i = 0; i < count; i++) {
            K key = keyReader.decode(this);
            V value = valueReader.decode(this);
            map.put(key, value);
        }
        return map;
    }

    public <K, V> Map<K, V> readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        return readMap(HashMap::new, keyReader, valueReader);
    }

    public <K, V> Map<K, V> m_236847_(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        return readMap(keyReader, valueReader);
    }

    public <K, V> void writeMap(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter) {
        writeVarInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.encode(this, key);
            valueWriter.encode(this, value);
        });
    }

    public <K, V> void m_236831_(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter) {
        writeMap(map, keyWriter, valueWriter);
    }

    public <T> Optional<T> readOptional(StreamDecoder<? super FriendlyByteBuf, T> reader) {
        return readBoolean() ? Optional.of(reader.decode(this)) : Optional.empty();
    }

    public <T> void writeOptional(Optional<T> optional, StreamEncoder<? super FriendlyByteBuf, T> writer) {
        if (optional.isPresent()) {
            writeBoolean(true);
            writer.encode(this, optional.get());
        } else {
            writeBoolean(false);
        }
    }

    public <T> T readNullable(StreamDecoder<? super FriendlyByteBuf, T> reader) {
        return readBoolean() ? reader.decode(this) : null;
    }

    public <T> void writeNullable(T value, StreamEncoder<? super FriendlyByteBuf, T> writer) {
        if (value != null) {
            writeBoolean(true);
            writer.encode(this, value);
        } else {
            writeBoolean(false);
        }
    }

    /**
     * The value through its codec as JSON text.
     */
    public <T> T readJsonWithCodec(Codec<T> codec) {
        JsonElement json = GSON.fromJson(readUtf(), JsonElement.class);
        return codec.parse(JsonOps.INSTANCE, json).getOrThrow(error -> new IllegalStateException("Failed to decode json: " + error));
    }

    public <T> void writeJsonWithCodec(Codec<T> codec, T value) {
        JsonElement json = codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(error -> new IllegalStateException("Failed to encode: " + error + " " + value));
        writeUtf(GSON.toJson(json));
    }

    /**
     * An item stack (the older buffers' form) as its NBT, with the buffer's registries when it has
     * them; an empty stack reads back as EMPTY.
     */
    public ItemStack readItem() {
        CompoundTag tag = readNbt();
        if (tag == null || tag.isEmpty()) return ItemStack.EMPTY;
        return ItemStack.OPTIONAL_CODEC.parse(itemOps(), tag).getOrThrow(error -> new IllegalStateException("Failed to read item: " + error));
    }

    public ItemStack m_130267_() {
        return readItem();
    }

    public FriendlyByteBuf writeItem(ItemStack stack) {
        return writeNbt(ItemStack.OPTIONAL_CODEC.encodeStart(itemOps(), stack).getOrThrow(error -> new IllegalStateException("Failed to write item: " + error)));
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return writeItem(stack);
    }

    /**
     * Forge's form; the whole tag is always sent.
     */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        return writeItem(stack);
    }

    private DynamicOps<Tag> itemOps() {
        return this instanceof RegistryFriendlyByteBuf registryBuf ? registryBuf.registryAccess().createSerializationContext(NbtOps.INSTANCE) : NbtOps.INSTANCE;
    }
}
