// Stand-in for Minecraft's RegistryFixedCodec (the game is not served by any registry here).
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;

/**
 * Writes a registry element as its id and reads the id back to the registered holder. Reading
 * needs RegistryOps that know the registry.
 */
public final class RegistryFixedCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;

    private RegistryFixedCodec(ResourceKey<? extends Registry<E>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <E> RegistryFixedCodec<E> create(ResourceKey<? extends Registry<E>> registryKey) {
        return new RegistryFixedCodec<>(registryKey);
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> holder, DynamicOps<T> ops, T prefix) {
        // Writes any holder that has a key, whatever the ops are; the game fails unless the ops
        // are RegistryOps that hold this registry and the holder is valid in it.
        return holder.unwrapKey().map(key -> ResourceLocation.CODEC.encode(key.location(), ops, prefix))
            .orElseGet(() -> DataResult.error(() -> "Unregistered element of " + this.registryKey.location() + " can't be written"));
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        Optional<HolderGetter<E>> getter = ops instanceof RegistryOps<T> registryOps ? registryOps.getter(this.registryKey) : Optional.empty();
        if (getter.isEmpty()) return DataResult.error(() -> "Can't access registry " + this.registryKey.location());
        return ResourceLocation.CODEC.decode(ops, input).flatMap(pair -> getter.get().get(ResourceKey.create(this.registryKey, pair.getFirst()))
            .<DataResult<Pair<Holder<E>, T>>>map(holder -> DataResult.success(Pair.of(holder, pair.getSecond())))
            .orElseGet(() -> DataResult.error(() -> "Failed to get element " + pair.getFirst())));
    }
}
