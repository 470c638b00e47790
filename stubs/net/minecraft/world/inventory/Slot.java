// Stand-in for Minecraft's Slot (the game is not served by any registry here).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// onTake and mayPlace call their SRG names (m_142406_, m_5857_), which do the base work.
public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public void onTake(Player player, ItemStack stack) {
        m_142406_(player, stack);
    }

    public void m_142406_(Player player, ItemStack stack) {
        setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return m_5857_(stack);
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public ItemStack getItem() {
        return this.container.getItem(this.slot);
    }

    /**
     * Only this alias forwards to getItem, so a subclass that overrides m_7993_ alone changes
     * nothing that getItem, hasItem or safeInsert return. The same holds for m_6657_, m_5852_ and
     * m_6654_, whereas in the game each name pair is one method.
     */
    public ItemStack m_7993_() {
        return getItem();
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public boolean m_6657_() {
        return hasItem();
    }

    public void set(ItemStack stack) {
        this.container.setItem(this.slot, stack);
        setChanged();
    }

    public void m_5852_(ItemStack stack) {
        set(stack);
    }

    public void setChanged() {
        this.container.setChanged();
    }

    public void m_6654_() {
        setChanged();
    }

    public int getMaxStackSize() {
        return this.container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    public ItemStack remove(int amount) {
        return this.container.removeItem(this.slot, amount);
    }

    public boolean isActive() {
        return true;
    }

    // Moves up to increment items of the stack in, as far as the slot takes them; returns the rest.
    public ItemStack safeInsert(ItemStack stack, int increment) {
        ItemStack current = getItem();
        int moved = Math.min(Math.min(increment, stack.getCount()), getMaxStackSize(stack) - current.getCount());
        if (moved > 0 && mayPlace(stack)) {
            if (current.isEmpty()) {
                set(stack.split(moved));
            } else if (ItemStack.isSameItemSameComponents(current, stack)) {
                stack.shrink(moved);
                current.grow(moved);
                set(current);
            }
        }
        return stack;
    }
}
