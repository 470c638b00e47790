// Stand-in for Minecraft's NumericTag (the game is not served by any registry here).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number data;

    NumericTag(Number data) {
        this.data = data;
    }

    /**
     * For a DoubleTag this truncates toward zero, so -1.5 gives -1, unlike the game's DoubleTag,
     * which floors it to -2. getAsInt does the same.
     */
    public long getAsLong() {
        return this.data.longValue();
    }

    public int getAsInt() {
        return this.data.intValue();
    }

    public byte getAsByte() {
        return this.data.byteValue();
    }

    public Number getAsNumber() {
        return this.data;
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NumericTag tag && tag.getId() == getId() && tag.data.equals(this.data);
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return this.data + switch (getId()) {
            case TAG_BYTE -> "b";
            case TAG_LONG -> "L";
            case TAG_DOUBLE -> "d";
            default -> "";
        };
    }
}
