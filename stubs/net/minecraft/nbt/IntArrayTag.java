// Stand-in for Minecraft's IntArrayTag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data;
    }

    public IntArrayTag(List<Integer> data) {
        this.data = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            this.data[i] = data.get(i);
        }
    }

    @Override
    public byte getId() {
        return TAG_INT_ARRAY;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(this.data.length);
        for (int value : this.data) {
            output.writeInt(value);
        }
    }

    public int[] getAsArray() {
        return this.data;
    }

    public int size() {
        return this.data.length;
    }

    @Override
    public IntArrayTag copy() {
        return new IntArrayTag(Arrays.copyOf(this.data, this.data.length));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof IntArrayTag tag && Arrays.equals(this.data, tag.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < this.data.length; i++) {
            if (i != 0) sb.append(',');
            sb.append(this.data[i]).append("");
        }
        return sb.append(']').toString();
    }
}
