// Stand-in for Minecraft's CompoundTag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Named tags. Getters of a missing key, or of a key holding another type, give 0, "", an empty
 * compound or list.
 */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Set<String> getAllKeys() {
        return this.tags.keySet();
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    /**
     * A null value is stored as is in this stub; Minecraft's compound throws
     * IllegalArgumentException for it.
     */
    public Tag put(String key, Tag value) {
        return this.tags.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        return put(key, value);
    }

    public void putByte(String key, byte value) {
        put(key, ByteTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        put(key, IntTag.valueOf(value));
    }

    public void m_128405_(String key, int value) {
        putInt(key, value);
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public Tag get(String key) {
        return this.tags.get(key);
    }

    public Tag m_128423_(String key) {
        return get(key);
    }

    public boolean contains(String key) {
        return this.tags.containsKey(key);
    }

    /**
     * This stub matches only the exact tag id, so type 99 finds nothing here, while in Minecraft
     * 99 matches any numeric tag.
     */
    public boolean contains(String key, int type) {
        return get(key) != null && get(key).getId() == type;
    }

    public boolean m_128425_(String key, int type) {
        return contains(key, type);
    }

    public byte getByte(String key) {
        return get(key) instanceof NumericTag tag ? tag.getAsByte() : 0;
    }

    public int getInt(String key) {
        return get(key) instanceof NumericTag tag ? tag.getAsInt() : 0;
    }

    public int m_128451_(String key) {
        return getInt(key);
    }

    public String getString(String key) {
        return get(key) instanceof StringTag tag ? tag.getAsString() : "";
    }

    public CompoundTag getCompound(String key) {
        return get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public CompoundTag m_128469_(String key) {
        return getCompound(key);
    }

    /**
     * The list under the key if its elements are of the given type (or it is empty).
     */
    public ListTag getList(String key, int type) {
        return get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type) ? list : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        this.tags.forEach((key, value) -> copy.put(key, value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && this.tags.equals(tag.tags);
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
        return this.tags.keySet().stream().sorted()
            .map(key -> (key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.quoteAndEscape(key)) + ":" + this.tags.get(key))
            .collect(Collectors.joining(",", "{", "}"));
    }
}
