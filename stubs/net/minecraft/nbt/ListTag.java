// Stand-in for Minecraft's ListTag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A list of tags all of one type; the type is set by the first element added.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;
    private byte type;

    ListTag(List<Tag> list, byte type) {
        this.list = list;
        this.type = type;
    }

    public ListTag() {
        this(new ArrayList<>(), TAG_END);
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public int getElementType() {
        return this.type;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        this.type = this.list.isEmpty() ? TAG_END : this.list.get(0).getId();
        output.writeByte(this.type);
        output.writeInt(this.list.size());
        for (Tag tag : this.list) {
            tag.write(output);
        }
    }

    @Override
    public Tag remove(int index) {
        Tag tag = this.list.remove(index);
        if (this.list.isEmpty()) this.type = TAG_END;
        return tag;
    }

    @Override
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    public CompoundTag getCompound(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof CompoundTag tag) return tag;
        return new CompoundTag();
    }

    public ListTag getList(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof ListTag tag) return tag;
        return new ListTag();
    }

    public short getShort(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof ShortTag tag) return tag.getAsShort();
        return 0;
    }

    public int getInt(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof IntTag tag) return tag.getAsInt();
        return 0;
    }

    public int[] getIntArray(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof IntArrayTag tag) return tag.getAsArray();
        return new int[0];
    }

    public long[] getLongArray(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof LongArrayTag tag) return tag.getAsArray();
        return new long[0];
    }

    public double getDouble(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof DoubleTag tag) return tag.getAsDouble();
        return 0.0;
    }

    public float getFloat(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof FloatTag tag) return tag.getAsFloat();
        return 0.0F;
    }

    /**
     * Any tag's text; a string tag's bare string.
     */
    public String getString(int index) {
        if (index < 0 || index >= this.list.size()) return "";
        Tag tag = this.list.get(index);
        return tag.getId() == TAG_STRING ? tag.getAsString() : tag.toString();
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public Tag get(int index) {
        return this.list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        Tag old = get(index);
        if (!setTag(index, tag)) {
            throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tag.getId(), this.type));
        }
        return old;
    }

    @Override
    public void add(int index, Tag tag) {
        if (!addTag(index, tag)) {
            throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tag.getId(), this.type));
        }
    }

    public boolean setTag(int index, Tag tag) {
        if (!updateType(tag)) return false;
        this.list.set(index, tag);
        return true;
    }

    public boolean addTag(int index, Tag tag) {
        if (!updateType(tag)) return false;
        this.list.add(index, tag);
        return true;
    }

    private boolean updateType(Tag tag) {
        if (tag.getId() == TAG_END) return false;
        if (this.type == TAG_END) {
            this.type = tag.getId();
            return true;
        }
        return this.type == tag.getId();
    }

    @Override
    public ListTag copy() {
        List<Tag> copy = new ArrayList<>(this.list.size());
        for (Tag tag : this.list) {
            copy.add(tag.copy());
        }
        return new ListTag(copy, this.type);
    }

    @Override
    public void clear() {
        this.list.clear();
        this.type = TAG_END;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ListTag tag && Objects.equals(this.list, tag.list);
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < this.list.size(); i++) {
            if (i != 0) sb.append(',');
            sb.append(this.list.get(i));
        }
        return sb.append(']').toString();
    }
}
