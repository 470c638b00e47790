// Stand-in for Minecraft's TagParser (the game is not served by any registry here).
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.network.chat.Component;

/**
 * Reads SNBT text: {key:value,...}, [a,b], [B;1b], [I;1], [L;1L], quoted or bare strings, and
 * numbers with their suffixes (b, s, L, f, d; a bare decimal is a double, true/false are bytes).
 */
public class TagParser {
    public static final SimpleCommandExceptionType ERROR_TRAILING_DATA = new SimpleCommandExceptionType(
        Component.translatableWithFallback("argument.nbt.trailing", "Unexpected trailing data"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = new SimpleCommandExceptionType(
        Component.translatableWithFallback("argument.nbt.expected.key", "Expected key"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_VALUE = new SimpleCommandExceptionType(
        Component.translatableWithFallback("argument.nbt.expected.value", "Expected value"));
    public static final Dynamic2CommandExceptionType ERROR_INSERT_MIXED_LIST = new Dynamic2CommandExceptionType(
        (a, b) -> Component.translatableWithFallback("argument.nbt.list.mixed", "Can't insert %s into list of %s", a, b));
    public static final Dynamic2CommandExceptionType ERROR_INSERT_MIXED_ARRAY = new Dynamic2CommandExceptionType(
        (a, b) -> Component.translatableWithFallback("argument.nbt.array.mixed", "Can't insert %s into %s", a, b));
    public static final DynamicCommandExceptionType ERROR_INVALID_ARRAY = new DynamicCommandExceptionType(
        type -> Component.translatableWithFallback("argument.nbt.array.invalid", "Invalid array type '%s'", type));

    public static final Codec<CompoundTag> AS_CODEC = Codec.STRING.comapFlatMap(text -> {
        try {
            return DataResult.success(new TagParser(new StringReader(text)).readSingleStruct());
        } catch (CommandSyntaxException e) {
            return DataResult.error(e::getMessage);
        }
    }, CompoundTag::toString);

    private static final Pattern DOUBLE_PATTERN_NOSUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE_PATTERN = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT_PATTERN = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        return new TagParser(new StringReader(text)).readSingleStruct();
    }

    CompoundTag readSingleStruct() throws CommandSyntaxException {
        CompoundTag tag = readStruct();
        this.reader.skipWhitespace();
        if (this.reader.canRead()) throw ERROR_TRAILING_DATA.createWithContext(this.reader);
        return tag;
    }

    public String readKey() throws CommandSyntaxException {
        this.reader.skipWhitespace();
        if (!this.reader.canRead()) throw ERROR_EXPECTED_KEY.createWithContext(this.reader);
        return this.reader.readString();
    }

    protected Tag readTypedValue() throws CommandSyntaxException {
        this.reader.skipWhitespace();
        int start = this.reader.getCursor();
        if (StringReader.isQuotedStringStart(this.reader.peek())) {
            return StringTag.valueOf(this.reader.readQuotedString());
        }
        String text = this.reader.readUnquotedString();
        if (text.isEmpty()) {
            this.reader.setCursor(start);
            throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        }
        return type(text);
    }

    private Tag type(String value) {
        try {
            if (FLOAT_PATTERN.matcher(value).matches()) return FloatTag.valueOf(Float.parseFloat(value.substring(0, value.length() - 1)));
            if (BYTE_PATTERN.matcher(value).matches()) return ByteTag.valueOf(Byte.parseByte(value.substring(0, value.length() - 1)));
            if (LONG_PATTERN.matcher(value).matches()) return LongTag.valueOf(Long.parseLong(value.substring(0, value.length() - 1)));
            if (SHORT_PATTERN.matcher(value).matches()) return ShortTag.valueOf(Short.parseShort(value.substring(0, value.length() - 1)));
            if (INT_PATTERN.matcher(value).matches()) return IntTag.valueOf(Integer.parseInt(value));
            if (DOUBLE_PATTERN.matcher(value).matches()) return DoubleTag.valueOf(Double.parseDouble(value.substring(0, value.length() - 1)));
            if (DOUBLE_PATTERN_NOSUFFIX.matcher(value).matches()) return DoubleTag.valueOf(Double.parseDouble(value));
            if ("true".equalsIgnoreCase(value)) return ByteTag.ONE;
            if ("false".equalsIgnoreCase(value)) return ByteTag.ZERO;
        } catch (NumberFormatException ignored) {
            // Out of range for its type: kept as text, as the game does.
        }
        return StringTag.valueOf(value);
    }

    public Tag readValue() throws CommandSyntaxException {
        this.reader.skipWhitespace();
        if (!this.reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        char c = this.reader.peek();
        if (c == '{') return readStruct();
        if (c == '[') return readList();
        return readTypedValue();
    }

    protected Tag readList() throws CommandSyntaxException {
        return this.reader.canRead(3) && !StringReader.isQuotedStringStart(this.reader.peek(1)) && this.reader.peek(2) == ';'
            ? readArrayTag() : readListTag();
    }

    public CompoundTag readStruct() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        this.reader.skipWhitespace();
        while (this.reader.canRead() && this.reader.peek() != '}') {
            int start = this.reader.getCursor();
            String key = readKey();
            if (key.isEmpty()) {
                this.reader.setCursor(start);
                throw ERROR_EXPECTED_KEY.createWithContext(this.reader);
            }
            expect(':');
            tag.put(key, readValue());
            if (!hasElementSeparator()) break;
            if (!this.reader.canRead()) throw ERROR_EXPECTED_KEY.createWithContext(this.reader);
        }
        expect('}');
        return tag;
    }

    private Tag readListTag() throws CommandSyntaxException {
        expect('[');
        this.reader.skipWhitespace();
        if (!this.reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        ListTag list = new ListTag();
        int type = -1;
        while (this.reader.peek() != ']') {
            int start = this.reader.getCursor();
            Tag tag = readValue();
            if (type == -1) {
                type = tag.getId();
            } else if (tag.getId() != type) {
                this.reader.setCursor(start);
                throw ERROR_INSERT_MIXED_LIST.createWithContext(this.reader, Tag.getPrettyName(tag.getId()), Tag.getPrettyName(type));
            }
            list.add(tag);
            if (!hasElementSeparator()) break;
            if (!this.reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        }
        expect(']');
        return list;
    }

    private Tag readArrayTag() throws CommandSyntaxException {
        expect('[');
        int start = this.reader.getCursor();
        char type = this.reader.read();
        this.reader.read();
        this.reader.skipWhitespace();
        if (!this.reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        if (type == 'B') return new ByteArrayTag(this.<Byte>readArray(Tag.TAG_BYTE_ARRAY, Tag.TAG_BYTE));
        if (type == 'L') return new LongArrayTag(this.<Long>readArray(Tag.TAG_LONG_ARRAY, Tag.TAG_LONG));
        if (type == 'I') return new IntArrayTag(this.<Integer>readArray(Tag.TAG_INT_ARRAY, Tag.TAG_INT));
        this.reader.setCursor(start);
        throw ERROR_INVALID_ARRAY.createWithContext(this.reader, String.valueOf(type));
    }

    @SuppressWarnings("unchecked")
    private <T extends Number> List<T> readArray(byte arrayType, byte elementType) throws CommandSyntaxException {
        List<T> list = new ArrayList<>();
        while (this.reader.peek() != ']') {
            int start = this.reader.getCursor();
            Tag tag = readValue();
            if (tag.getId() != elementType) {
                this.reader.setCursor(start);
                throw ERROR_INSERT_MIXED_ARRAY.createWithContext(this.reader, Tag.getPrettyName(tag.getId()), Tag.getPrettyName(arrayType));
            }
            NumericTag number = (NumericTag) tag;
            if (elementType == Tag.TAG_BYTE) {
                list.add((T) (Byte) number.getAsByte());
            } else if (elementType == Tag.TAG_LONG) {
                list.add((T) (Long) number.getAsLong());
            } else {
                list.add((T) (Integer) number.getAsInt());
            }
            if (!hasElementSeparator()) break;
            if (!this.reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        }
        expect(']');
        return list;
    }

    private boolean hasElementSeparator() {
        this.reader.skipWhitespace();
        if (this.reader.canRead() && this.reader.peek() == ',') {
            this.reader.skip();
            this.reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        this.reader.skipWhitespace();
        this.reader.expect(c);
    }
}
