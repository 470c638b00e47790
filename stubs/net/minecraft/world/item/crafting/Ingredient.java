// Stand-in for Minecraft's Ingredient (the game is not served by any registry here).
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/**
 * A set of accepted items: listed stacks and item tags.
 */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new Ingredient.Value[0]);

    /**
     * The resolved stacks, count by count; each reads back as a listed stack, as the game sends
     * ingredients.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Ingredient decode(RegistryFriendlyByteBuf buf) {
            int size = buf.readVarInt();
            List<Ingredient.Value> values = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                values.add(new Ingredient.ItemValue(ItemStack.STREAM_CODEC.decode(buf)));
            }
            return fromValues(values.stream());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Ingredient ingredient) {
            ItemStack[] items = ingredient.getItems();
            buf.writeVarInt(items.length);
            for (ItemStack item : items) {
                ItemStack.STREAM_CODEC.encode(buf, item);
            }
        }
    };

    public static final Codec<Ingredient> CODEC = codec(true);
    public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);

    private final Ingredient.Value[] values;
    @Nullable
    private ItemStack[] itemStacks;

    private Ingredient(Ingredient.Value[] values) {
        this.values = values;
    }

    /**
     * Every stack of every value, worked out once and reused.
     */
    public ItemStack[] getItems() {
        if (this.itemStacks == null) {
            List<ItemStack> stacks = new ArrayList<>();
            for (Ingredient.Value value : this.values) {
                stacks.addAll(value.getItems());
            }
            this.itemStacks = stacks.toArray(ItemStack[]::new);
        }
        return this.itemStacks;
    }

    /**
     * An empty ingredient accepts only an empty stack; otherwise the item must be one of the
     * ingredient's items.
     */
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (this.isEmpty()) {
            return stack.isEmpty();
        }
        for (ItemStack item : this.getItems()) {
            if (item.is(stack.getItem())) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return this.values.length == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof Ingredient ingredient && Arrays.equals(this.values, ingredient.values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public String toString() {
        return "Ingredient" + Arrays.toString(this.values);
    }

    private static Ingredient fromValues(Stream<? extends Ingredient.Value> stream) {
        Ingredient ingredient = new Ingredient(stream.toArray(Ingredient.Value[]::new));
        return ingredient.isEmpty() ? EMPTY : ingredient;
    }

    public static Ingredient of() {
        return EMPTY;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        return of(Arrays.stream(stacks));
    }

    public static Ingredient of(Stream<ItemStack> stacks) {
        return fromValues(stacks.filter(stack -> !stack.isEmpty()).map(Ingredient.ItemValue::new));
    }

    public static Ingredient of(TagKey<Item> tag) {
        return fromValues(Stream.of(new Ingredient.TagValue(tag)));
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return of(items);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return of(tag);
    }

    /**
     * One value is written as {"item": id} or {"tag": id}, several as a list of those.
     */
    private static Codec<Ingredient> codec(boolean allowEmpty) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(Ingredient input, DynamicOps<T> ops, T prefix) {
                if (input.values.length == 1) {
                    return DataResult.success(input.values[0].encode(ops));
                }
                if (input.values.length == 0 && !allowEmpty) {
                    return DataResult.error(() -> "Item array cannot be empty, at least one item must be defined");
                }
                return DataResult.success(ops.createList(Arrays.stream(input.values).map(value -> value.encode(ops))));
            }

            @Override
            public <T> DataResult<Pair<Ingredient, T>> decode(DynamicOps<T> ops, T input) {
                Optional<Stream<T>> list = ops.getStream(input).result();
                List<Ingredient.Value> values = new ArrayList<>();
                for (T node : list.map(Stream::toList).orElse(List.of(input))) {
                    DataResult<Ingredient.Value> value = decodeValue(ops, node);
                    if (value.error().isPresent()) {
                        return DataResult.error(() -> value.error().get().message());
                    }
                    values.add(value.result().get());
                }
                if (values.isEmpty() && !allowEmpty) {
                    return DataResult.error(() -> "Item array cannot be empty, at least one item must be defined");
                }
                return DataResult.success(Pair.of(fromValues(values.stream()), input));
            }
        };
    }

    private static <T> DataResult<Ingredient.Value> decodeValue(DynamicOps<T> ops, T node) {
        MapLike<T> map = ops.getMap(node).result().orElse(null);
        if (map == null) {
            return DataResult.error(() -> "Not an ingredient value: " + node);
        }
        T itemNode = map.get("item");
        T tagNode = map.get("tag");
        if (itemNode != null && tagNode != null) {
            return DataResult.error(() -> "An ingredient entry is either a tag or an item, not both");
        }
        String id = ops.getStringValue(itemNode != null ? itemNode : tagNode).result().orElse(null);
        ResourceLocation location = id == null ? null : ResourceLocation.tryParse(id);
        if (location == null) {
            return DataResult.error(() -> "Not a valid id in ingredient entry: " + node);
        }
        if (tagNode != null) {
            return DataResult.success(new Ingredient.TagValue(TagKey.create(Registries.ITEM, location)));
        }
        if (!BuiltInRegistries.ITEM.containsKey(location) || BuiltInRegistries.ITEM.get(location) == Items.AIR) {
            return DataResult.error(() -> "Unknown item id: " + location);
        }
        return DataResult.success(new Ingredient.ItemValue(new ItemStack(BuiltInRegistries.ITEM.get(location))));
    }

    public interface Value {
        Collection<ItemStack> getItems();

        <T> T encode(DynamicOps<T> ops);
    }

    /**
     * A listed stack; two are equal when their item, count and components match.
     */
    public record ItemValue(ItemStack item) implements Ingredient.Value {
        @Override
        public Collection<ItemStack> getItems() {
            return List.of(this.item);
        }

        @Override
        public <T> T encode(DynamicOps<T> ops) {
            return ops.createMap(Stream.of(Pair.of(
                ops.createString("item"),
                ops.createString(BuiltInRegistries.ITEM.getKey(this.item.getItem()).toString())
            )));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Ingredient.ItemValue itemValue && ItemStack.matches(this.item, itemValue.item);
        }

        @Override
        public int hashCode() {
            return 31 * this.item.getItem().hashCode() + this.item.getCount();
        }
    }

    /**
     * Every registered item in the tag, in registry order.
     */
    public record TagValue(TagKey<Item> tag) implements Ingredient.Value {
        @Override
        public Collection<ItemStack> getItems() {
            List<ItemStack> stacks = new ArrayList<>();
            for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(this.tag)) {
                stacks.add(new ItemStack(holder.value()));
            }
            return stacks;
        }

        @Override
        public <T> T encode(DynamicOps<T> ops) {
            return ops.createMap(Stream.of(Pair.of(ops.createString("tag"), ops.createString(this.tag.location().toString()))));
        }
    }
}
