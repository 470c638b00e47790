// Stand-in for Minecraft's Ingredient (the game is not served by any registry here).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ItemStack.STREAM_CODEC
        .apply(ByteBufCodecs.list())
        .map(items -> of(items.toArray(ItemStack[]::new)), ingredient -> List.of(ingredient.getItems()));

    private final List<ItemStack> stacks;
    private final TagKey<Item> tag;
    private ItemStack[] itemStacks;

    private Ingredient(List<ItemStack> stacks, TagKey<Item> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    // The listed stacks, or every item in the tag once it is first asked for.
    public ItemStack[] getItems() {
        if (itemStacks == null) {
            List<ItemStack> items = new ArrayList<>(this.stacks);
            if (this.tag != null) {
                // The game lists a barrier stack for a tag with no items; here such a tag gives an
                // empty array.
                BuiltInRegistries.ITEM.getTagOrEmpty(this.tag).forEach(holder -> items.add(new ItemStack(holder.value())));
            }
            itemStacks = items.toArray(ItemStack[]::new);
        }
        return itemStacks;
    }

    @Override
    public boolean test(ItemStack stack) {
        // An ingredient with no items matches nothing here, whereas the game's test accepts an
        // empty stack for it.
        return stack != null && Arrays.stream(getItems()).anyMatch(item -> item.is(stack.getItem()));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Ingredient ingredient && Objects.equals(this.tag, ingredient.tag) && ItemStack.listMatches(this.stacks, ingredient.stacks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.tag, this.stacks.stream().map(ItemStack::getItem).toList());
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(stack -> !stack.isEmpty()).toList(), null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return of(items);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return of(tag);
    }
}
