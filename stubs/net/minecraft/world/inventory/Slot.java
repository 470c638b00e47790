// Stand-in for Minecraft's Slot (the game is not served by any registry here).
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * One slot of a container shown in a menu at (x, y). mayPlace and onTake are overridable under
 * their Mojang or SRG name; the Mojang method calls the SRG one, which does the base work.
 */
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
        this.m_142406_(player, stack);
    }

    public void m_142406_(Player player, ItemStack stack) {
        this.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return this.m_5857_(stack);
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

    public ItemStack m_7993_() {
        return this.getItem();
    }

    public boolean hasItem() {
        return !this.getItem().isEmpty();
    }

    public boolean m_6657_() {
        return this.hasItem();
    }

    public void setByPlayer(ItemStack stack) {
        this.setByPlayer(stack, this.getItem());
    }

    public void setByPlayer(ItemStack newStack, ItemStack oldStack) {
        this.set(newStack);
    }

    public void set(ItemStack stack) {
        this.container.setItem(this.slot, stack);
        this.setChanged();
    }

    public void m_5852_(ItemStack stack) {
        this.set(stack);
    }

    public void setChanged() {
        this.container.setChanged();
    }

    public void m_6654_() {
        this.setChanged();
    }

    public int getMaxStackSize() {
        return this.container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
    }

    public ItemStack remove(int amount) {
        return this.container.removeItem(this.slot, amount);
    }

    public boolean isActive() {
        return true;
    }

    public int getContainerSlot() {
        return this.slot;
    }

    /**
     * Takes up to min(count, decrement) items out, if the player may; empty when nothing came
     * out.
     */
    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!this.mayPickup(player)) {
            return Optional.empty();
        }
        if (!this.allowModification(player) && decrement < this.getItem().getCount()) {
            return Optional.empty();
        }
        ItemStack removed = this.remove(Math.min(count, decrement));
        if (removed.isEmpty()) {
            return Optional.empty();
        }
        if (this.getItem().isEmpty()) {
            this.setByPlayer(ItemStack.EMPTY, removed);
        }
        return Optional.of(removed);
    }

    public ItemStack safeTake(int count, int decrement, Player player) {
        Optional<ItemStack> removed = this.tryRemove(count, decrement, player);
        removed.ifPresent(stack -> this.onTake(player, stack));
        return removed.orElse(ItemStack.EMPTY);
    }

    public ItemStack safeInsert(ItemStack stack) {
        return this.safeInsert(stack, stack.getCount());
    }

    /**
     * Moves up to increment items of the stack into this slot, as far as the slot takes them;
     * returns the rest of the stack.
     */
    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (stack.isEmpty() || !this.mayPlace(stack)) {
            return stack;
        }
        ItemStack current = this.getItem();
        int moved = Math.min(Math.min(increment, stack.getCount()), this.getMaxStackSize(stack) - current.getCount());
        if (moved <= 0) {
            return stack;
        }
        if (current.isEmpty()) {
            this.setByPlayer(stack.split(moved));
        } else if (ItemStack.isSameItemSameComponents(current, stack)) {
            stack.shrink(moved);
            current.grow(moved);
            this.setByPlayer(current);
        }
        return stack;
    }

    public boolean allowModification(Player player) {
        return this.mayPickup(player) && this.mayPlace(this.getItem());
    }
}
