// Stand-in for Minecraft's FriendlyByteBuf (the game is not served by any registry here).
package net.minecraft.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;
import net.minecraft.world.item.ItemStack;

/**
 * A byte buffer with the game's readers and writers (VarInts, strings, UUIDs, NBT, ...).
 */
public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    /**
     * VarInt.read keeps reading while the top bit is set, with no five-byte limit, while the
     * game's reader throws once a VarInt runs too long.
     */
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

    /**
     * No length limit is checked here, while the game's readUtf rejects strings longer than 32767
     * characters.
     */
    public String readUtf() {
        return Utf8String.read(this);
    }

    public String m_130277_() {
        return readUtf();
    }

    public FriendlyByteBuf writeUtf(String value) {
        Utf8String.write(this, value);
        return this;
    }

    public FriendlyByteBuf m_130070_(String value) {
        return writeUtf(value);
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

    /**
     * The compound as SNBT text; null when none was written.
     */
    public CompoundTag readNbt() {
        // The game writes a compound as binary NBT, a type byte followed by the tag's data, not as
        // a length-prefixed SNBT string, so bytes from one form don't read as the other.
        String text = readUtf();
        try {
            return text.isEmpty() ? null : TagParser.parseTag(text);
        } catch (CommandSyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public FriendlyByteBuf writeNbt(Tag tag) {
        return writeUtf(tag == null ? "" : tag.toString());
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
        collection.forEach(element -> writer.encode(this, element));
    }

    public <K, V> Map<K, V> readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        Map<K, V> map = new HashMap<>();
        for (int i = readVarInt(); i > 0; i--) {
            map.put(keyReader.decode(this), valueReader.decode(this));
        }
        return map;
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

    /**
     * An item stack (the older buffers' form) as JSON text through its codec, with the buffer's
     * registries when it has them.
     */
    public ItemStack readItem() {
        // The game writes an item stack in a binary form, not as JSON text, so the two byte
        // layouts don't match.
        return ItemStack.OPTIONAL_CODEC.parse(itemOps(), JsonParser.parseString(readUtf())).getOrThrow();
    }

    public ItemStack m_130267_() {
        return readItem();
    }

    public FriendlyByteBuf writeItem(ItemStack stack) {
        return writeUtf(ItemStack.OPTIONAL_CODEC.encodeStart(itemOps(), stack).getOrThrow().toString());
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return writeItem(stack);
    }

    /**
     * Forge's form; the whole stack is always sent.
     */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        return writeItem(stack);
    }

    private DynamicOps<JsonElement> itemOps() {
        return this instanceof RegistryFriendlyByteBuf buf ? buf.registryAccess().createSerializationContext(JsonOps.INSTANCE) : JsonOps.INSTANCE;
    }
}
