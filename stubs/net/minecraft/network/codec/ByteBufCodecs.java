// Stand-in for Minecraft's ByteBufCodecs (the game is not served by any registry here).
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;
import net.minecraft.network.VarLong;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

/**
 * The basic stream codecs and the ways to build bigger ones.
 */
public interface ByteBufCodecs {
    int MAX_INITIAL_COLLECTION_SIZE = 65536;

    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        @Override
        public Boolean decode(ByteBuf buffer) {
            return buffer.readBoolean();
        }

        @Override
        public void encode(ByteBuf buffer, Boolean value) {
            buffer.writeBoolean(value);
        }
    };
    StreamCodec<ByteBuf, Byte> BYTE = new StreamCodec<>() {
        @Override
        public Byte decode(ByteBuf buffer) {
            return buffer.readByte();
        }

        @Override
        public void encode(ByteBuf buffer, Byte value) {
            buffer.writeByte(value);
        }
    };
    StreamCodec<ByteBuf, Short> SHORT = new StreamCodec<>() {
        @Override
        public Short decode(ByteBuf buffer) {
            return buffer.readShort();
        }

        @Override
        public void encode(ByteBuf buffer, Short value) {
            buffer.writeShort(value);
        }
    };
    StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return buffer.readInt();
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            buffer.writeInt(value);
        }
    };
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return VarInt.read(buffer);
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            VarInt.write(buffer, value);
        }
    };
    StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
        @Override
        public Long decode(ByteBuf buffer) {
            return VarLong.read(buffer);
        }

        @Override
        public void encode(ByteBuf buffer, Long value) {
            VarLong.write(buffer, value);
        }
    };
    StreamCodec<ByteBuf, Long> LONG = new StreamCodec<>() {
        @Override
        public Long decode(ByteBuf buffer) {
            return buffer.readLong();
        }

        @Override
        public void encode(ByteBuf buffer, Long value) {
            buffer.writeLong(value);
        }
    };
    StreamCodec<ByteBuf, Float> FLOAT = new StreamCodec<>() {
        @Override
        public Float decode(ByteBuf buffer) {
            return buffer.readFloat();
        }

        @Override
        public void encode(ByteBuf buffer, Float value) {
            buffer.writeFloat(value);
        }
    };
    StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<>() {
        @Override
        public Double decode(ByteBuf buffer) {
            return buffer.readDouble();
        }

        @Override
        public void encode(ByteBuf buffer, Double value) {
            buffer.writeDouble(value);
        }
    };
    StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = new StreamCodec<>() {
        @Override
        public byte[] decode(ByteBuf buffer) {
            int length = VarInt.read(buffer);
            if (length > buffer.readableBytes()) {
                throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + buffer.readableBytes());
            }
            byte[] bytes = new byte[length];
            buffer.readBytes(bytes);
            return bytes;
        }

        @Override
        public void encode(ByteBuf buffer, byte[] value) {
            VarInt.write(buffer, value.length);
            buffer.writeBytes(value);
        }
    };
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);
    StreamCodec<ByteBuf, Tag> TAG = tagCodec(NbtAccounter::unlimitedHeap);
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = TAG.map(tag -> {
        if (tag instanceof CompoundTag compound) return compound;
        throw new IllegalStateException("Not a compound tag: " + tag);
    }, tag -> tag);
    StreamCodec<ByteBuf, Optional<CompoundTag>> OPTIONAL_COMPOUND_TAG = TAG.map(tag -> {
        if (tag instanceof EndTag) return Optional.empty();
        if (tag instanceof CompoundTag compound) return Optional.of(compound);
        throw new IllegalStateException("Not a compound tag: " + tag);
    }, optional -> optional.isPresent() ? optional.get() : EndTag.INSTANCE);

    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return new StreamCodec<>() {
            @Override
            public String decode(ByteBuf buffer) {
                return Utf8String.read(buffer, maxLength);
            }

            @Override
            public void encode(ByteBuf buffer, String value) {
                Utf8String.write(buffer, value, maxLength);
            }
        };
    }

    /**
     * A tag in its network form (type byte, then payload).
     */
    static StreamCodec<ByteBuf, Tag> tagCodec(java.util.function.Supplier<NbtAccounter> accounter) {
        return new StreamCodec<>() {
            @Override
            public Tag decode(ByteBuf buffer) {
                try {
                    return NbtIo.readAnyTag(new ByteBufInputStream(buffer), accounter.get());
                } catch (IOException e) {
                    throw new UncheckedIOException("Failed to read NBT", e);
                }
            }

            @Override
            public void encode(ByteBuf buffer, Tag value) {
                try {
                    NbtIo.writeAnyTag(value, new ByteBufOutputStream(buffer));
                } catch (IOException e) {
                    throw new UncheckedIOException("Failed to write NBT", e);
                }
            }
        };
    }

    /**
     * The value through its codec, as an NBT tag.
     */
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return fromCodec(codec, NbtOps.INSTANCE);
    }

    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec, DynamicOps<Tag> ops) {
        return TAG.map(
            tag -> codec.parse(ops, tag).getOrThrow(error -> new IllegalStateException("Failed to decode: " + error + " " + tag)),
            value -> codec.encodeStart(ops, value).getOrThrow(error -> new IllegalStateException("Failed to encode: " + error + " " + value))
        );
    }

    /**
     * Like fromCodec, with the buffer's registries known to the codec.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return new StreamCodec<>() {
            @Override
            public T decode(RegistryFriendlyByteBuf buffer) {
                Tag tag = TAG.decode(buffer);
                RegistryOps<Tag> ops = buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE);
                return codec.parse(ops, tag).getOrThrow(error -> new IllegalStateException("Failed to decode: " + error + " " + tag));
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, T value) {
                RegistryOps<Tag> ops = buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE);
                TAG.encode(buffer, codec.encodeStart(ops, value).getOrThrow(error -> new IllegalStateException("Failed to encode: " + error + " " + value)));
            }
        };
    }

    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
        return new StreamCodec<>() {
            @Override
            public Optional<V> decode(B buffer) {
                return buffer.readBoolean() ? Optional.of(codec.decode(buffer)) : Optional.empty();
            }

            @Override
            public void encode(B buffer, Optional<V> value) {
                if (value.isPresent()) {
                    buffer.writeBoolean(true);
                    codec.encode(buffer, value.get());
                } else {
                    buffer.writeBoolean(false);
                }
            }
        };
    }

    static int readCount(ByteBuf buffer, int maxSize) {
        int count = VarInt.read(buffer);
        if (count > maxSize) throw new IllegalStateException(count + " elements exceeded max size of: " + maxSize);
        return count;
    }

    static void writeCount(ByteBuf buffer, int count, int maxSize) {
        if (count > maxSize) throw new IllegalStateException(count + " elements exceeded max size of: " + maxSize);
        VarInt.write(buffer, count);
    }

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
        return collection(factory, codec, Integer.MAX_VALUE);
    }

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec, int maxSize) {
        return new StreamCodec<>() {
            @Override
            public C decode(B buffer) {
                int count = readCount(buffer, maxSize);
                C collection = factory.apply(Math.min(count, MAX_INITIAL_COLLECTION_SIZE));
                for (int i = 0; i < count; i++) {
                    collection.add(codec.decode(buffer));
                }
                return collection;
            }

            @Override
            public void encode(B buffer, C value) {
                writeCount(buffer, value.size(), maxSize);
                for (V element : value) {
                    codec.encode(buffer, element);
                }
            }
        };
    }

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec.CodecOperation<B, V, C> collection(IntFunction<C> factory) {
        return codec -> collection(factory, codec);
    }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> collection(ArrayList::new, codec);
    }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
        return codec -> collection(ArrayList::new, codec, maxSize);
    }

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
        IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec
    ) {
        return map(factory, keyCodec, valueCodec, Integer.MAX_VALUE);
    }

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
        IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec, int maxSize
    ) {
        return new StreamCodec<>() {
            @Override
            public M decode(B buffer) {
                int count = readCount(buffer, maxSize);
                M map = factory.apply(Math.min(count, MAX_INITIAL_COLLECTION_SIZE));
                for (int i = 0; i < count; i++) {
                    K key = keyCodec.decode(buffer);
                    V value = valueCodec.decode(buffer);
                    map.put(key, value);
                }
                return map;
            }

            @Override
            public void encode(B buffer, M value) {
                writeCount(buffer, value.size(), maxSize);
                value.forEach((k, v) -> {
                    keyCodec.encode(buffer, k);
                    valueCodec.encode(buffer, v);
                });
            }
        };
    }

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> idLookup, ToIntFunction<T> idGetter) {
        return new StreamCodec<>() {
            @Override
            public T decode(ByteBuf buffer) {
                return idLookup.apply(VarInt.read(buffer));
            }

            @Override
            public void encode(ByteBuf buffer, T value) {
                VarInt.write(buffer, idGetter.applyAsInt(value));
            }
        };
    }

    /**
     * An element of a registry of the buffer's registries, as its number in that registry.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> registryKey) {
        return new StreamCodec<>() {
            @Override
            public T decode(RegistryFriendlyByteBuf buffer) {
                int id = VarInt.read(buffer);
                T value = buffer.registryAccess().<T>registryOrThrow(registryKey).byId(id);
                if (value == null) throw new IllegalStateException("Unknown id " + id + " in registry " + registryKey.location());
                return value;
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, T value) {
                int id = buffer.registryAccess().<T>registryOrThrow(registryKey).getId(value);
                if (id < 0) throw new IllegalStateException("Can't find id for '" + value + "' in registry " + registryKey.location());
                VarInt.write(buffer, id);
            }
        };
    }

    /**
     * A registered holder, as its number in the registry of the buffer's registries.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        return new StreamCodec<>() {
            @Override
            public Holder<T> decode(RegistryFriendlyByteBuf buffer) {
                int id = VarInt.read(buffer);
                return buffer.registryAccess().<T>registryOrThrow(registryKey).getHolder(id)
                    .orElseThrow(() -> new IllegalStateException("Unknown id " + id + " in registry " + registryKey.location()));
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Holder<T> holder) {
                Registry<T> registry = buffer.registryAccess().registryOrThrow(registryKey);
                int id = holder.unwrapKey().flatMap(registry::getHolder).map(reference -> registry.getId(reference.value())).orElse(-1);
                if (id < 0) throw new IllegalStateException("Can't find id for '" + holder + "' in registry " + registryKey.location());
                VarInt.write(buffer, id);
            }
        };
    }
}
