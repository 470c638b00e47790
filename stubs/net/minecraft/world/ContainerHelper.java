// Stand-in for Minecraft's ContainerHelper (the game is not served by any registry here).
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /**
     * Splits off up to amount items of the stack at that index; an empty stack or index out of
     * range gives EMPTY.
     */
    public static ItemStack removeItem(List<ItemStack> stacks, int index, int amount) {
        return index >= 0 && index < stacks.size() && !stacks.get(index).isEmpty() && amount > 0
            ? stacks.get(index).split(amount)
            : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> stacks, int index) {
        return index >= 0 && index < stacks.size() ? stacks.set(index, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /**
     * Removes up to maxItems matching items from the container (all of them when maxItems is
     * negative), or only counts them when simulate is true. Returns how many matched.
     */
    public static int clearOrCountMatchingItems(Container container, Predicate<ItemStack> itemPredicate, int maxItems, boolean simulate) {
        int count = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            int removed = clearOrCountMatchingItems(stack, itemPredicate, maxItems - count, simulate);
            if (removed > 0 && !simulate && stack.isEmpty()) {
                container.setItem(i, ItemStack.EMPTY);
            }
            count += removed;
        }
        return count;
    }

    public static int clearOrCountMatchingItems(ItemStack stack, Predicate<ItemStack> itemPredicate, int maxItems, boolean simulate) {
        if (stack.isEmpty() || !itemPredicate.test(stack)) {
            return 0;
        }
        if (simulate) {
            return stack.getCount();
        }
        int removed = maxItems < 0 ? stack.getCount() : Math.min(maxItems, stack.getCount());
        stack.shrink(removed);
        return removed;
    }
}
