// Stand-in for Minecraft's NbtOps (the game is not served by any registry here).
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * Ops over NBT tags. Lists of bytes, ints or longs become array tags; a list of mixed types keeps
 * each element wrapped in a compound under the key "".
 */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    /**
     * SRG name of INSTANCE.
     */
    public static final NbtOps f_128958_ = INSTANCE;
    private static final String WRAPPER_MARKER = "";

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        return switch (input.getId()) {
            case Tag.TAG_END -> outOps.empty();
            case Tag.TAG_BYTE -> outOps.createByte(((NumericTag) input).getAsByte());
            case Tag.TAG_SHORT -> outOps.createShort(((NumericTag) input).getAsShort());
            case Tag.TAG_INT -> outOps.createInt(((NumericTag) input).getAsInt());
            case Tag.TAG_LONG -> outOps.createLong(((NumericTag) input).getAsLong());
            case Tag.TAG_FLOAT -> outOps.createFloat(((NumericTag) input).getAsFloat());
            case Tag.TAG_DOUBLE -> outOps.createDouble(((NumericTag) input).getAsDouble());
            case Tag.TAG_BYTE_ARRAY -> outOps.createByteList(ByteBuffer.wrap(((ByteArrayTag) input).getAsArray()));
            case Tag.TAG_STRING -> outOps.createString(input.getAsString());
            case Tag.TAG_LIST -> convertList(outOps, input);
            case Tag.TAG_COMPOUND -> convertMap(outOps, input);
            case Tag.TAG_INT_ARRAY -> outOps.createIntList(Arrays.stream(((IntArrayTag) input).getAsArray()));
            case Tag.TAG_LONG_ARRAY -> outOps.createLongList(Arrays.stream(((LongArrayTag) input).getAsArray()));
            default -> throw new IllegalStateException("Unknown tag type: " + input);
        };
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag numeric ? DataResult.success(numeric.getAsNumber()) : DataResult.error(() -> "Not a number");
    }

    @Override
    public Tag createNumeric(Number value) {
        return DoubleTag.valueOf(value.doubleValue());
    }

    @Override
    public Tag createByte(byte value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public Tag createShort(short value) {
        return ShortTag.valueOf(value);
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    @Override
    public Tag createLong(long value) {
        return LongTag.valueOf(value);
    }

    @Override
    public Tag createFloat(float value) {
        return FloatTag.valueOf(value);
    }

    @Override
    public Tag createDouble(double value) {
        return DoubleTag.valueOf(value);
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag tag ? DataResult.success(tag.getAsString()) : DataResult.error(() -> "Not a string");
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public DataResult<Tag> mergeToList(Tag list, Tag value) {
        return collectorFor(list).map(collector -> DataResult.success(collector.accept(value).result()))
            .orElseGet(() -> DataResult.error(() -> "mergeToList called with not a list: " + list, list));
    }

    @Override
    public DataResult<Tag> mergeToList(Tag list, List<Tag> values) {
        return collectorFor(list).map(collector -> DataResult.success(collector.acceptAll(values).result()))
            .orElseGet(() -> DataResult.error(() -> "mergeToList called with not a list: " + list, list));
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        if (!(map instanceof CompoundTag) && !(map instanceof EndTag)) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        if (!(key instanceof StringTag)) {
            return DataResult.error(() -> "key is not a string: " + key, map);
        }
        CompoundTag result = map instanceof CompoundTag compound ? compound.shallowCopy() : new CompoundTag();
        result.put(key.getAsString(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Map<Tag, Tag> values) {
        if (!(map instanceof CompoundTag) && !(map instanceof EndTag)) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        CompoundTag result = map instanceof CompoundTag compound ? compound.shallowCopy() : new CompoundTag();
        List<Tag> badKeys = new ArrayList<>();
        for (Map.Entry<Tag, Tag> entry : values.entrySet()) {
            if (entry.getKey() instanceof StringTag key) {
                result.put(key.getAsString(), entry.getValue());
            } else {
                badKeys.add(entry.getKey());
            }
        }
        return badKeys.isEmpty() ? DataResult.success(result) : DataResult.error(() -> "some keys are not strings: " + badKeys, result);
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (input instanceof CompoundTag compound) {
            return DataResult.success(compound.getAllKeys().stream().map(key -> Pair.of(createString(key), compound.get(key))));
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public DataResult<MapLike<Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag compound)) return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(new MapLike<>() {
            @Override
            public Tag get(Tag key) {
                return compound.get(key.getAsString());
            }

            @Override
            public Tag get(String key) {
                return compound.get(key);
            }

            @Override
            public Stream<Pair<Tag, Tag>> entries() {
                return compound.getAllKeys().stream().map(key -> Pair.of(createString(key), compound.get(key)));
            }

            @Override
            public String toString() {
                return "MapLike[" + compound + "]";
            }
        });
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag result = new CompoundTag();
        map.forEach(pair -> {
            if (!(pair.getFirst() instanceof StringTag key)) throw new UnsupportedOperationException("Cannot create map with non-string key: " + pair.getFirst());
            result.put(key.getAsString(), pair.getSecond());
        });
        return result;
    }

    /**
     * Array tags read as their numbers; a list of compounds unwraps those made for mixed lists.
     */
    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag list) {
            if (list.getElementType() == Tag.TAG_COMPOUND) {
                return DataResult.success(list.stream().map(tag -> tryUnwrap((CompoundTag) tag)));
            }
            return DataResult.success(list.stream());
        }
        if (input instanceof ByteArrayTag array) {
            byte[] data = array.getAsArray();
            return DataResult.success(IntStream.range(0, data.length).mapToObj(i -> ByteTag.valueOf(data[i])));
        }
        if (input instanceof IntArrayTag array) {
            return DataResult.success(Arrays.stream(array.getAsArray()).mapToObj(IntTag::valueOf));
        }
        if (input instanceof LongArrayTag array) {
            return DataResult.success(Arrays.stream(array.getAsArray()).mapToObj(LongTag::valueOf));
        }
        return DataResult.error(() -> "Not a list");
    }

    @Override
    public DataResult<ByteBuffer> getByteBuffer(Tag input) {
        return input instanceof ByteArrayTag array ? DataResult.success(ByteBuffer.wrap(array.getAsArray())) : DynamicOps.super.getByteBuffer(input);
    }

    @Override
    public Tag createByteList(ByteBuffer input) {
        byte[] data = new byte[input.capacity()];
        for (int i = 0; i < data.length; i++) {
            data[i] = input.get(i);
        }
        return new ByteArrayTag(data);
    }

    @Override
    public DataResult<IntStream> getIntStream(Tag input) {
        return input instanceof IntArrayTag array ? DataResult.success(Arrays.stream(array.getAsArray())) : DynamicOps.super.getIntStream(input);
    }

    @Override
    public Tag createIntList(IntStream input) {
        return new IntArrayTag(input.toArray());
    }

    @Override
    public DataResult<LongStream> getLongStream(Tag input) {
        return input instanceof LongArrayTag array ? DataResult.success(Arrays.stream(array.getAsArray())) : DynamicOps.super.getLongStream(input);
    }

    @Override
    public Tag createLongList(LongStream input) {
        return new LongArrayTag(input.toArray());
    }

    @Override
    public Tag createList(Stream<Tag> input) {
        ListCollector collector = new ListCollector();
        input.forEach(collector::add);
        return collector.result();
    }

    @Override
    public Tag remove(Tag input, String key) {
        if (input instanceof CompoundTag compound) {
            CompoundTag result = compound.shallowCopy();
            result.remove(key);
            return result;
        }
        return input;
    }

    @Override
    public String toString() {
        return "NBT";
    }

    private static java.util.Optional<ListCollector> collectorFor(Tag tag) {
        if (tag instanceof EndTag) return java.util.Optional.of(new ListCollector());
        if (tag instanceof ListTag || tag instanceof ByteArrayTag || tag instanceof IntArrayTag || tag instanceof LongArrayTag) {
            ListCollector collector = new ListCollector();
            INSTANCE.getStream(tag).result().orElseThrow().forEach(collector::add);
            return java.util.Optional.of(collector);
        }
        return java.util.Optional.empty();
    }

    private static boolean isWrapper(CompoundTag tag) {
        return tag.size() == 1 && tag.contains(WRAPPER_MARKER);
    }

    private static Tag wrapIfNeeded(Tag tag) {
        if (tag instanceof CompoundTag compound && !isWrapper(compound)) return compound;
        CompoundTag wrapper = new CompoundTag();
        wrapper.put(WRAPPER_MARKER, tag);
        return wrapper;
    }

    private static Tag tryUnwrap(CompoundTag tag) {
        if (isWrapper(tag)) return tag.get(WRAPPER_MARKER);
        return tag;
    }

    /**
     * Gathers list elements and picks the tag that holds them: an array tag when all are bytes,
     * ints or longs, a list when all share a type, otherwise a list of (wrapped) compounds.
     */
    private static final class ListCollector {
        private final List<Tag> elements = new ArrayList<>();

        ListCollector add(Tag tag) {
            this.elements.add(tag);
            return this;
        }

        ListCollector accept(Tag tag) {
            return add(tag);
        }

        ListCollector acceptAll(List<Tag> tags) {
            tags.forEach(this::add);
            return this;
        }

        Tag result() {
            if (this.elements.isEmpty()) return new ListTag();
            byte type = this.elements.get(0).getId();
            boolean homogeneous = this.elements.stream().allMatch(tag -> tag.getId() == type);
            if (homogeneous) {
                if (type == Tag.TAG_BYTE) {
                    byte[] data = new byte[this.elements.size()];
                    for (int i = 0; i < data.length; i++) data[i] = ((ByteTag) this.elements.get(i)).getAsByte();
                    return new ByteArrayTag(data);
                }
                if (type == Tag.TAG_INT) {
                    return new IntArrayTag(this.elements.stream().mapToInt(tag -> ((IntTag) tag).getAsInt()).toArray());
                }
                if (type == Tag.TAG_LONG) {
                    return new LongArrayTag(this.elements.stream().mapToLong(tag -> ((LongTag) tag).getAsLong()).toArray());
                }
                if (type == Tag.TAG_COMPOUND) {
                    ListTag list = new ListTag();
                    this.elements.forEach(tag -> list.add(wrapIfNeeded(tag)));
                    return list;
                }
                ListTag list = new ListTag();
                list.addAll(this.elements);
                return list;
            }
            ListTag list = new ListTag();
            this.elements.forEach(tag -> list.add(wrapIfNeeded(tag)));
            return list;
        }
    }
}
