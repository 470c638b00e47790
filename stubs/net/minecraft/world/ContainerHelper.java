// Stand-in for Minecraft's ContainerHelper (the game is not served by any registry here).
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> stacks, int index, int amount) {
        return index >= 0 && index < stacks.size() && amount > 0 ? stacks.get(index).split(amount) : ItemStack.EMPTY;
    }

    // Removes up to maxItems matching items (all when negative), or only counts them when simulate; returns how many matched.
    public static int clearOrCountMatchingItems(Container container, Predicate<ItemStack> itemPredicate, int maxItems, boolean simulate) {
        int count = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (stack.isEmpty() || !itemPredicate.test(stack)) {
                continue;
            }
            int removed = simulate || maxItems < 0 ? stack.getCount() : Math.min(maxItems - count, stack.getCount());
            if (!simulate) {
                stack.shrink(removed);
                if (stack.isEmpty()) {
                    container.setItem(i, ItemStack.EMPTY);
                }
            }
            count += removed;
        }
        return count;
    }
}
