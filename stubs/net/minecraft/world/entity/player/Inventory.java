// Stand-in for Minecraft's Inventory (the game is not served by any registry here).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

// The player's 36 main slots, 0-8 being the hotbar.
public class Inventory extends SimpleContainer {
    /**
     * Has no armor or offhand slots, which the game's Inventory keeps beside these, so none are
     * saved or loaded.
     */
    public final NonNullList<ItemStack> items = getItems();
    public final NonNullList<ItemStack> f_35974_ = items;
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    public ItemStack getSelected() {
        // Unlike the game, which gives the empty stack when selected is outside the hotbar, this
        // reads whatever slot selected names.
        return items.get(selected);
    }

    public static int getSelectionSize() {
        return 9;
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    // Fills like stacks (the selected one first), then empty slots; true if anything went in.
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int n = -1; n < items.size() && !stack.isEmpty(); n++) {
            ItemStack current = items.get(n < 0 ? selected : n);
            if (!current.isEmpty() && ItemStack.isSameItemSameComponents(current, stack)) {
                int moved = Math.min(stack.getCount(), getMaxStackSize(current) - current.getCount());
                current.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot; !stack.isEmpty() && (slot = getFreeSlot()) >= 0; ) {
            items.set(slot, stack.split(getMaxStackSize(stack)));
        }
        return stack.getCount() < before;
    }

    // What does not fit is lost: the stand-in drops nothing into the world.
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
    }

    public ListTag save(ListTag listTag) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) {
                CompoundTag compound = new CompoundTag();
                compound.putByte("Slot", (byte) i);
                listTag.add(items.get(i).save(player.registryAccess(), compound));
            }
        }
        return listTag;
    }

    public void load(ListTag listTag) {
        clearContent();
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag compound = listTag.getCompound(i);
            setItem(compound.getByte("Slot") & 255, ItemStack.parse(player.registryAccess(), compound).orElse(ItemStack.EMPTY));
        }
    }
}
