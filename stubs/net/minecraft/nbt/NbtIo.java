// Stand-in for Minecraft's NbtIo (the game is not served by any registry here).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Binary NBT: a type byte, then (for a named root) the name, then the payload.
 */
public final class NbtIo {
    private NbtIo() {
    }

    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        try (OutputStream out = new BufferedOutputStream(Files.newOutputStream(path))) {
            writeCompressed(tag, out);
        }
    }

    public static void writeCompressed(CompoundTag tag, OutputStream stream) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            write(tag, out);
        }
    }

    public static CompoundTag readCompressed(Path path, NbtAccounter accounter) throws IOException {
        try (InputStream in = new BufferedInputStream(Files.newInputStream(path))) {
            return readCompressed(in, accounter);
        }
    }

    public static CompoundTag readCompressed(InputStream stream, NbtAccounter accounter) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)))) {
            return read(in, accounter);
        }
    }

    /**
     * A named root compound with an empty name.
     */
    public static void write(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        output.writeUTF("");
        tag.write(output);
    }

    public static CompoundTag read(DataInput input) throws IOException {
        return read(input, NbtAccounter.unlimitedHeap());
    }

    public static CompoundTag read(DataInput input, NbtAccounter accounter) throws IOException {
        byte type = input.readByte();
        if (type != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        input.readUTF();
        return (CompoundTag) readTagPayload(input, type, accounter);
    }

    /**
     * The network form: the type byte then the payload, with no name.
     */
    public static void writeAnyTag(Tag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        if (tag.getId() != Tag.TAG_END) tag.write(output);
    }

    public static Tag readAnyTag(DataInput input, NbtAccounter accounter) throws IOException {
        byte type = input.readByte();
        return type == Tag.TAG_END ? EndTag.INSTANCE : readTagPayload(input, type, accounter);
    }

    private static Tag readTagPayload(DataInput input, byte type, NbtAccounter accounter) throws IOException {
        return switch (type) {
            case Tag.TAG_END -> EndTag.INSTANCE;
            case Tag.TAG_BYTE -> { accounter.accountBytes(9); yield ByteTag.valueOf(input.readByte()); }
            case Tag.TAG_SHORT -> { accounter.accountBytes(10); yield ShortTag.valueOf(input.readShort()); }
            case Tag.TAG_INT -> { accounter.accountBytes(12); yield IntTag.valueOf(input.readInt()); }
            case Tag.TAG_LONG -> { accounter.accountBytes(16); yield LongTag.valueOf(input.readLong()); }
            case Tag.TAG_FLOAT -> { accounter.accountBytes(12); yield FloatTag.valueOf(input.readFloat()); }
            case Tag.TAG_DOUBLE -> { accounter.accountBytes(16); yield DoubleTag.valueOf(input.readDouble()); }
            case Tag.TAG_BYTE_ARRAY -> {
                int length = input.readInt();
                accounter.accountBytes(24L + length);
                byte[] data = new byte[length];
                input.readFully(data);
                yield new ByteArrayTag(data);
            }
            case Tag.TAG_STRING -> {
                String data = input.readUTF();
                accounter.accountBytes(36L + 2L * data.length());
                yield StringTag.valueOf(data);
            }
            case Tag.TAG_LIST -> {
                accounter.pushDepth();
                byte elementType = input.readByte();
                int size = input.readInt();
                if (elementType == Tag.TAG_END && size > 0) throw new IOException("Missing type on ListTag");
                accounter.accountBytes(37L + 4L * size);
                List<Tag> list = new ArrayList<>(Math.min(size, 512));
                for (int i = 0; i < size; i++) {
                    list.add(readTagPayload(input, elementType, accounter));
                }
                accounter.popDepth();
                yield new ListTag(list, elementType);
            }
            case Tag.TAG_COMPOUND -> {
                accounter.pushDepth();
                accounter.accountBytes(48);
                Map<String, Tag> tags = new LinkedHashMap<>();
                byte elementType;
                while ((elementType = input.readByte()) != Tag.TAG_END) {
                    String key = input.readUTF();
                    accounter.accountBytes(28L + 2L * key.length());
                    Tag tag = readTagPayload(input, elementType, accounter);
                    if (tags.put(key, tag) == null) accounter.accountBytes(36);
                }
                accounter.popDepth();
                yield new CompoundTag(tags);
            }
            case Tag.TAG_INT_ARRAY -> {
                int length = input.readInt();
                accounter.accountBytes(24L + 4L * length);
                int[] data = new int[length];
                for (int i = 0; i < length; i++) data[i] = input.readInt();
                yield new IntArrayTag(data);
            }
            case Tag.TAG_LONG_ARRAY -> {
                int length = input.readInt();
                accounter.accountBytes(24L + 8L * length);
                long[] data = new long[length];
                for (int i = 0; i < length; i++) data[i] = input.readLong();
                yield new LongArrayTag(data);
            }
            default -> throw new IOException("Invalid tag id: " + type);
        };
    }
}
