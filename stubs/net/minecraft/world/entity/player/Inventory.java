// Stand-in for Minecraft's Inventory (the game is not served by any registry here).
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

/**
 * The player's 36 main slots (0-8 the hotbar), 4 armour slots (36-39) and offhand (40).
 */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    private static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;
    public static final int NOT_FOUND_INDEX = -1;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    /**
     * SRG name of items (the same list).
     */
    public final NonNullList<ItemStack> f_35974_ = this.items;
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(this.items, this.armor, this.offhand);
    public int selected;
    public final Player player;
    private int timesChanged;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return isHotbarSlot(this.selected) ? this.items.get(this.selected) : ItemStack.EMPTY;
    }

    public static int getSelectionSize() {
        return SELECTION_SIZE;
    }

    public static boolean isHotbarSlot(int index) {
        return index >= 0 && index < SELECTION_SIZE;
    }

    private boolean hasRemainingSpaceForItem(ItemStack destination, ItemStack origin) {
        return !destination.isEmpty()
            && ItemStack.isSameItemSameComponents(destination, origin)
            && destination.isStackable()
            && destination.getCount() < this.getMaxStackSize(destination);
    }

    public int getFreeSlot() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).isEmpty()) {
                return i;
            }
        }
        return NOT_FOUND_INDEX;
    }

    public int m_36062_() {
        return this.getFreeSlot();
    }

    /**
     * The selected slot, the offhand, then the main slots: the first holding a like stack with
     * room left.
     */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (this.hasRemainingSpaceForItem(this.getItem(this.selected), stack)) {
            return this.selected;
        }
        if (this.hasRemainingSpaceForItem(this.getItem(SLOT_OFFHAND), stack)) {
            return SLOT_OFFHAND;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (this.hasRemainingSpaceForItem(this.items.get(i), stack)) {
                return i;
            }
        }
        return NOT_FOUND_INDEX;
    }

    public boolean add(ItemStack stack) {
        return this.add(NOT_FOUND_INDEX, stack);
    }

    /**
     * Adds as much of the stack as fits (into that slot, or anywhere for -1), shrinking it by
     * what went in. True if anything went in; a creative player takes everything.
     */
    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        int before;
        do {
            before = stack.getCount();
            if (slot == NOT_FOUND_INDEX) {
                stack.setCount(this.addResource(stack));
            } else {
                stack.setCount(this.addResource(slot, stack));
            }
        } while (!stack.isEmpty() && stack.getCount() < before);
        if (stack.getCount() == before && this.player.isCreative()) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = this.getSlotWithRemainingSpace(stack);
        if (slot == NOT_FOUND_INDEX) {
            slot = this.getFreeSlot();
        }
        return slot == NOT_FOUND_INDEX ? stack.getCount() : this.addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int remaining = stack.getCount();
        ItemStack current = this.getItem(slot);
        if (current.isEmpty()) {
            current = stack.copyWithCount(0);
            this.setItem(slot, current);
        }
        int moved = Math.min(remaining, this.getMaxStackSize(current) - current.getCount());
        if (moved == 0) {
            return remaining;
        }
        current.grow(moved);
        return remaining - moved;
    }

    /**
     * Puts the stack back into like stacks, then empty slots. What does not fit is lost, as the
     * stand-in drops nothing into the world.
     */
    public void placeItemBackInInventory(ItemStack stack) {
        while (!stack.isEmpty()) {
            int slot = this.getSlotWithRemainingSpace(stack);
            if (slot == NOT_FOUND_INDEX) {
                slot = this.getFreeSlot();
            }
            if (slot == NOT_FOUND_INDEX) {
                break;
            }
            int room = stack.getMaxStackSize() - this.getItem(slot).getCount();
            this.add(slot, stack.split(room));
        }
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                return compartment.get(index).isEmpty() ? ItemStack.EMPTY : ContainerHelper.removeItem(compartment, index, count);
            }
            index -= compartment.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int index) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                ItemStack stack = compartment.get(index);
                if (stack.isEmpty()) {
                    return ItemStack.EMPTY;
                }
                compartment.set(index, ItemStack.EMPTY);
                return stack;
            }
            index -= compartment.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                compartment.set(index, stack);
                return;
            }
            index -= compartment.size();
        }
    }

    @Override
    public ItemStack getItem(int index) {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            if (index < compartment.size()) {
                return compartment.get(index);
            }
            index -= compartment.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public int getContainerSize() {
        return this.items.size() + this.armor.size() + this.offhand.size();
    }

    @Override
    public boolean isEmpty() {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            for (ItemStack stack : compartment) {
                if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setChanged() {
        this.timesChanged++;
    }

    public int getTimesChanged() {
        return this.timesChanged;
    }

    @Override
    public boolean stillValid(Player player) {
        return player == this.player && player.isAlive();
    }

    @Override
    public void clearContent() {
        for (NonNullList<ItemStack> compartment : this.compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                compartment.set(i, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Each non-empty stack with its "Slot": 0-35 main, 100-103 armour, 150 offhand.
     */
    public ListTag save(ListTag listTag) {
        for (int i = 0; i < this.items.size(); i++) {
            this.saveSlot(listTag, i, this.items.get(i));
        }
        for (int i = 0; i < this.armor.size(); i++) {
            this.saveSlot(listTag, i + 100, this.armor.get(i));
        }
        for (int i = 0; i < this.offhand.size(); i++) {
            this.saveSlot(listTag, i + 150, this.offhand.get(i));
        }
        return listTag;
    }

    private void saveSlot(ListTag listTag, int slot, ItemStack stack) {
        if (!stack.isEmpty()) {
            CompoundTag compound = new CompoundTag();
            compound.putByte("Slot", (byte) slot);
            listTag.add(stack.save(this.player.registryAccess(), compound));
        }
    }

    public void load(ListTag listTag) {
        this.clearContent();
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag compound = listTag.getCompound(i);
            int slot = compound.getByte("Slot") & 255;
            ItemStack stack = ItemStack.parse(this.player.registryAccess(), compound).orElse(ItemStack.EMPTY);
            if (slot < this.items.size()) {
                this.items.set(slot, stack);
            } else if (slot >= 100 && slot < this.armor.size() + 100) {
                this.armor.set(slot - 100, stack);
            } else if (slot >= 150 && slot < this.offhand.size() + 150) {
                this.offhand.set(slot - 150, stack);
            }
        }
    }
}
