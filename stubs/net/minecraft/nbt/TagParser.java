// Stand-in for Minecraft's TagParser (the game is not served by any registry here).
package net.minecraft.nbt;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.regex.Pattern;

/**
 * Reads SNBT text: {key:value,...}, [a,b], quoted or bare strings, and numbers with their
 * suffixes (b, L, d; a bare decimal is a double, true/false are bytes).
 */
public class TagParser {
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(new StringReader(text));
        CompoundTag tag = parser.readStruct();
        parser.reader.skipWhitespace();
        if (parser.reader.canRead()) throw parser.error("Unexpected trailing data");
        return tag;
    }

    public Tag readValue() throws CommandSyntaxException {
        this.reader.skipWhitespace();
        if (!this.reader.canRead()) throw error("Expected value");
        char c = this.reader.peek();
        if (c == '{') return readStruct();
        if (c == '[') return readList();
        if (StringReader.isQuotedStringStart(c)) return StringTag.valueOf(this.reader.readQuotedString());
        String text = this.reader.readUnquotedString();
        if (text.isEmpty()) throw error("Expected value");
        return type(text);
    }

    /**
     * Only the b, L and d suffixes are read here, so text such as 3s or 1.5f falls through to a
     * StringTag, while the game's parser reads s as a short and f as a float.
     */
    private static Tag type(String text) {
        try {
            char suffix = Character.toLowerCase(text.charAt(text.length() - 1));
            String body = text.substring(0, text.length() - 1);
            if (suffix == 'b' && INT.matcher(body).matches()) return ByteTag.valueOf(Byte.parseByte(body));
            if (suffix == 'l' && INT.matcher(body).matches()) return LongTag.valueOf(Long.parseLong(body));
            if (suffix == 'd' && DOUBLE.matcher(body).matches()) return DoubleTag.valueOf(Double.parseDouble(body));
            if (INT.matcher(text).matches()) return IntTag.valueOf(Integer.parseInt(text));
            if (DOUBLE.matcher(text).matches() && text.contains(".")) return DoubleTag.valueOf(Double.parseDouble(text));
        } catch (NumberFormatException ignored) {
            // Out of range for its type: kept as text, as the game does.
        }
        if (text.equals("true") || text.equals("false")) return ByteTag.valueOf((byte) (text.equals("true") ? 1 : 0));
        return StringTag.valueOf(text);
    }

    public CompoundTag readStruct() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        this.reader.skipWhitespace();
        while (this.reader.canRead() && this.reader.peek() != '}') {
            String key = this.reader.readString();
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            tag.put(key, readValue());
            if (!hasElementSeparator()) break;
        }
        expect('}');
        return tag;
    }

    /**
     * The typed array forms [B;...], [I;...] and [L;...] are not read here and end in a syntax
     * error at the missing ']', while the game's parser turns them into byte, int and long array
     * tags.
     */
    private Tag readList() throws CommandSyntaxException {
        expect('[');
        ListTag list = new ListTag();
        this.reader.skipWhitespace();
        while (this.reader.canRead() && this.reader.peek() != ']') {
            Tag tag = readValue();
            if (!list.isEmpty() && tag.getId() != list.getElementType()) throw error("Can't insert mixed types into a list");
            list.add(tag);
            if (!hasElementSeparator()) break;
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

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(new LiteralMessage(message), this.reader.getString(), this.reader.getCursor());
    }
}
