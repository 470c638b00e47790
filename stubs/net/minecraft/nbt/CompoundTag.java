// Stand-in for Minecraft's CompoundTag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import net.minecraft.core.UUIDUtil;

/**
 * Named tags. Getters of a missing key, or of a key holding another type, give 0, "", an empty
 * compound or list.
 */
public class CompoundTag implements Tag {
    private static final Pattern SIMPLE_VALUE = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, Tag> tags;

    CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    public CompoundTag() {
        this(new LinkedHashMap<>());
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
            Tag tag = entry.getValue();
            output.writeByte(tag.getId());
            if (tag.getId() != TAG_END) {
                output.writeUTF(entry.getKey());
                tag.write(output);
            }
        }
        output.writeByte(TAG_END);
    }

    public Set<String> getAllKeys() {
        return this.tags.keySet();
    }

    public int size() {
        return this.tags.size();
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    public Tag put(String key, Tag value) {
        return this.tags.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        return put(key, value);
    }

    public void putByte(String key, byte value) {
        this.tags.put(key, ByteTag.valueOf(value));
    }

    public void putShort(String key, short value) {
        this.tags.put(key, ShortTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        this.tags.put(key, IntTag.valueOf(value));
    }

    public void m_128405_(String key, int value) {
        putInt(key, value);
    }

    public void putLong(String key, long value) {
        this.tags.put(key, LongTag.valueOf(value));
    }

    public void putFloat(String key, float value) {
        this.tags.put(key, FloatTag.valueOf(value));
    }

    public void putDouble(String key, double value) {
        this.tags.put(key, DoubleTag.valueOf(value));
    }

    public void putString(String key, String value) {
        this.tags.put(key, StringTag.valueOf(value));
    }

    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        this.tags.put(key, ByteTag.valueOf(value));
    }

    public void putByteArray(String key, byte[] value) {
        this.tags.put(key, new ByteArrayTag(value));
    }

    public void putIntArray(String key, int[] value) {
        this.tags.put(key, new IntArrayTag(value));
    }

    public void putLongArray(String key, long[] value) {
        this.tags.put(key, new LongArrayTag(value));
    }

    /**
     * Stored as four ints.
     */
    public void putUUID(String key, UUID value) {
        this.tags.put(key, new IntArrayTag(UUIDUtil.uuidToIntArray(value)));
    }

    public UUID getUUID(String key) {
        return UUIDUtil.uuidFromIntArray(getIntArray(key));
    }

    public boolean hasUUID(String key) {
        return this.tags.get(key) instanceof IntArrayTag tag && tag.size() == 4;
    }

    public Tag get(String key) {
        return this.tags.get(key);
    }

    public Tag m_128423_(String key) {
        return get(key);
    }

    public byte getTagType(String key) {
        Tag tag = this.tags.get(key);
        return tag == null ? TAG_END : tag.getId();
    }

    public boolean contains(String key) {
        return this.tags.containsKey(key);
    }

    /**
     * TAG_ANY_NUMERIC (99) matches any of the number types.
     */
    public boolean contains(String key, int type) {
        int actual = getTagType(key);
        if (actual == type) return true;
        return type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
    }

    public boolean m_128425_(String key, int type) {
        return contains(key, type);
    }

    public byte getByte(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) this.tags.get(key)).getAsByte() : 0;
    }

    public short getShort(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) this.tags.get(key)).getAsShort() : 0;
    }

    public int getInt(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) this.tags.get(key)).getAsInt() : 0;
    }

    public int m_128451_(String key) {
        return getInt(key);
    }

    public long getLong(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) this.tags.get(key)).getAsLong() : 0L;
    }

    public float getFloat(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) this.tags.get(key)).getAsFloat() : 0.0F;
    }

    public double getDouble(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) this.tags.get(key)).getAsDouble() : 0.0;
    }

    public String getString(String key) {
        return contains(key, TAG_STRING) ? this.tags.get(key).getAsString() : "";
    }

    public byte[] getByteArray(String key) {
        return contains(key, TAG_BYTE_ARRAY) ? ((ByteArrayTag) this.tags.get(key)).getAsArray() : new byte[0];
    }

    public int[] getIntArray(String key) {
        return contains(key, TAG_INT_ARRAY) ? ((IntArrayTag) this.tags.get(key)).getAsArray() : new int[0];
    }

    public long[] getLongArray(String key) {
        return contains(key, TAG_LONG_ARRAY) ? ((LongArrayTag) this.tags.get(key)).getAsArray() : new long[0];
    }

    public CompoundTag getCompound(String key) {
        return contains(key, TAG_COMPOUND) ? (CompoundTag) this.tags.get(key) : new CompoundTag();
    }

    public CompoundTag m_128469_(String key) {
        return getCompound(key);
    }

    /**
     * The list under the key if its elements are of the given type (or it is empty).
     */
    public ListTag getList(String key, int type) {
        if (getTagType(key) == TAG_LIST) {
            ListTag list = (ListTag) this.tags.get(key);
            if (!list.isEmpty() && list.getElementType() != type) return new ListTag();
            return list;
        }
        return new ListTag();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public void remove(String key) {
        this.tags.remove(key);
    }

    @Override
    public CompoundTag copy() {
        Map<String, Tag> copy = new LinkedHashMap<>();
        this.tags.forEach((key, value) -> copy.put(key, value.copy()));
        return new CompoundTag(copy);
    }

    public CompoundTag shallowCopy() {
        return new CompoundTag(new LinkedHashMap<>(this.tags));
    }

    /**
     * Copies the other's tags in; compounds present on both sides are merged key by key.
     */
    public CompoundTag merge(CompoundTag other) {
        for (String key : other.tags.keySet()) {
            Tag tag = other.tags.get(key);
            if (tag.getId() == TAG_COMPOUND && this.tags.get(key) instanceof CompoundTag own) {
                own.merge((CompoundTag) tag);
            } else {
                put(key, tag.copy());
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof CompoundTag tag && this.tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    /**
     * Keys in sorted order, quoted when they are not plain words.
     */
    @Override
    public String toString() {
        List<String> keys = new ArrayList<>(this.tags.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder("{");
        for (String key : keys) {
            if (sb.length() != 1) sb.append(',');
            sb.append(SIMPLE_VALUE.matcher(key).matches() ? key : StringTag.quoteAndEscape(key)).append(':').append(this.tags.get(key));
        }
        return sb.append('}').toString();
    }
}
