// Stand-in for Minecraft's Tag (the game is not served by any registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * An NBT value. toString and getAsString give its SNBT text (a string tag's getAsString gives the
 * bare string).
 */
public interface Tag {
    int OBJECT_HEADER = 8;
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_BYTE_ARRAY = 7;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    byte TAG_LONG_ARRAY = 12;
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    void write(DataOutput output) throws IOException;

    Tag copy();

    default String getAsString() {
        return toString();
    }

    /**
     * The name the game shows for a tag type in errors, such as TAG_Int.
     */
    static String getPrettyName(int id) {
        return switch (id) {
            case TAG_END -> "TAG_End";
            case TAG_BYTE -> "TAG_Byte";
            case TAG_SHORT -> "TAG_Short";
            case TAG_INT -> "TAG_Int";
            case TAG_LONG -> "TAG_Long";
            case TAG_FLOAT -> "TAG_Float";
            case TAG_DOUBLE -> "TAG_Double";
            case TAG_BYTE_ARRAY -> "TAG_Byte_Array";
            case TAG_STRING -> "TAG_String";
            case TAG_LIST -> "TAG_List";
            case TAG_COMPOUND -> "TAG_Compound";
            case TAG_INT_ARRAY -> "TAG_Int_Array";
            case TAG_LONG_ARRAY -> "TAG_Long_Array";
            default -> "UNKNOWN_" + id;
        };
    }
}
