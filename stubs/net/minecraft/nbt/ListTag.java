// Stand-in for Minecraft's ListTag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A list of tags all of one type, the type of its first element.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public int getElementType() {
        return this.list.isEmpty() ? TAG_END : this.list.get(0).getId();
    }

    public CompoundTag getCompound(int index) {
        return this.list.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public Tag get(int index) {
        return this.list.get(index);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        return this.list.set(index, checkType(tag));
    }

    @Override
    public void add(int index, Tag tag) {
        this.list.add(index, checkType(tag));
    }

    @Override
    public Tag remove(int index) {
        return this.list.remove(index);
    }

    private Tag checkType(Tag tag) {
        // In this stub an EndTag can go into an empty list, unlike the game's ListTag, which
        // refuses END tags outright.
        if (!this.list.isEmpty() && tag.getId() != getElementType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementType());
        }
        return tag;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        this.list.forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    @Override
    public String toString() {
        return this.list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
