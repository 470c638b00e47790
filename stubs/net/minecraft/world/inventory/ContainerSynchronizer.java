// Stand-in for Minecraft's ContainerSynchronizer (the game is not served by any registry here).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Where a server menu sends its contents: the whole of them once, then each change.
 */
public interface ContainerSynchronizer {
    void sendInitialData(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried);

    void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);

    void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);
}
