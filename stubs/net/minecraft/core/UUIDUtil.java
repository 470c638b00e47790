// Stand-in for Minecraft's UUIDUtil (the game is not served by any registry here).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.network.codec.StreamCodec;

/**
 * A UUID as four ints (in NBT and JSON) or as two longs (on the wire).
 */
public final class UUIDUtil {
    public static final Codec<UUID> CODEC = Codec.INT_STREAM.comapFlatMap(
        stream -> {
            int[] ints = stream.limit(5).toArray();
            return ints.length == 4 ? DataResult.success(uuidFromIntArray(ints))
                : DataResult.error(() -> "Input is not a list of 4 elements but " + Arrays.toString(ints));
        },
        uuid -> Arrays.stream(uuidToIntArray(uuid))
    );
    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public UUID decode(ByteBuf buffer) {
            return new UUID(buffer.readLong(), buffer.readLong());
        }

        @Override
        public void encode(ByteBuf buffer, UUID uuid) {
            buffer.writeLong(uuid.getMostSignificantBits());
            buffer.writeLong(uuid.getLeastSignificantBits());
        }
    };

    private UUIDUtil() {
    }

    public static UUID uuidFromIntArray(int[] bits) {
        return new UUID((long) bits[0] << 32 | (long) bits[1] & 0xFFFFFFFFL, (long) bits[2] << 32 | (long) bits[3] & 0xFFFFFFFFL);
    }

    public static int[] uuidToIntArray(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
    }
}
