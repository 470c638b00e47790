// Stand-in for Minecraft's FloatTag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;

    FloatTag(float data) {
        this.data = data;
    }

    public static final FloatTag ZERO = new FloatTag(0.0F);

    public static FloatTag valueOf(float data) {
        return new FloatTag(data);
    }

    @Override
    public byte getId() {
        return TAG_FLOAT;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeFloat(this.data);
    }

    @Override
    public FloatTag copy() {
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
        return this == other || other instanceof FloatTag tag && Float.compare(this.data, tag.data) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.data);
    }

    private static int floor(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    @Override
    public String toString() {
        return this.data + "f";
    }
}
