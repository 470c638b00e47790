// Stand-in for Minecraft's RegistryFixedCodec (the game is not served by any registry here).
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;

/**
 * Writes a registry element as its id and reads the id back to the registered holder. It needs
 * RegistryOps that know the registry; plain ops give an error.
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
        if (ops instanceof RegistryOps<T> registryOps) {
            Optional<HolderOwner<E>> owner = registryOps.owner(this.registryKey);
            if (owner.isPresent()) {
                if (!holder.canSerializeIn(owner.get())) {
                    return DataResult.error(() -> "Element " + holder + " is not valid in current registry set");
                }
                return holder.unwrapKey()
                    .map(key -> ResourceLocation.CODEC.encode(key.location(), ops, prefix))
                    .orElseGet(() -> DataResult.error(() -> "Elements from registry " + this.registryKey + " can't be serialized to a value"));
            }
        }
        return DataResult.error(() -> "Can't access registry " + this.registryKey);
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        if (ops instanceof RegistryOps<T> registryOps) {
            Optional<HolderGetter<E>> getter = registryOps.getter(this.registryKey);
            if (getter.isPresent()) {
                return ResourceLocation.CODEC.decode(ops, input).flatMap(pair -> {
                    ResourceLocation location = pair.getFirst();
                    return getter.get().get(ResourceKey.create(this.registryKey, location))
                        .<DataResult<Pair<Holder<E>, T>>>map(holder -> DataResult.success(Pair.<Holder<E>, T>of(holder, pair.getSecond())))
                        .orElseGet(() -> DataResult.error(() -> "Failed to get element " + location));
                });
            }
        }
        return DataResult.error(() -> "Can't access registry " + this.registryKey);
    }

    @Override
    public String toString() {
        return "RegistryFixedCodec[" + this.registryKey + "]";
    }
}
