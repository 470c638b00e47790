// Stand-in for Minecraft's EntityDataSerializer (the game is not served by any registry here).
package net.minecraft.network.syncher;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * How one kind of synced entity value is sent and copied.
 */
public interface EntityDataSerializer<T> {
    StreamCodec<? super RegistryFriendlyByteBuf, T> codec();

    T copy(T value);

    /**
     * For immutable values, which need no copy.
     */
    static <T> EntityDataSerializer<T> forValueType(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        return new EntityDataSerializer<>() {
            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, T> codec() {
                return codec;
            }

            @Override
            public T copy(T value) {
                return value;
            }
        };
    }
}
