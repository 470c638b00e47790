// Stand-in for Minecraft's DoubleTag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    DoubleTag(double data) {
        this.data = data;
    }

    public static final DoubleTag ZERO = new DoubleTag(0.0);

    public static DoubleTag valueOf(double data) {
        return new DoubleTag(data);
    }

    @Override
    public byte getId() {
        return TAG_DOUBLE;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeDouble(this.data);
    }

    @Override
    public DoubleTag copy() {
        return this;
    }

    @Override
    public long getAsLong() {
        return (long) this.data;
    }

    @Override
    public int getAsInt() {
        return floor(this.data);
    }

    @Override
    public short getAsShort() {
        return (short) (floor(this.data) & 0xFFFF);
    }

    @Override
    public byte getAsByte() {
        return (byte) (floor(this.data) & 0xFF);
    }

    @Override
    public double getAsDouble() {
        return this.data;
    }

    @Override
    public float getAsFloat() {
        return (float) this.data;
    }

    @Override
    public Number getAsNumber() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof DoubleTag tag && Double.compare(this.data, tag.data) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.data);
    }

    private static int floor(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    @Override
    public String toString() {
        return this.data + "d";
    }
}
