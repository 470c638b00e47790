// Stand-in for Minecraft's InventoryMenu (the game is not served by any registry here).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The player's own menu (container id 0), open whenever no other menu is. The stand-in has no
 * crafting grid: armour 0-3 (head to feet), main rows 4-30, hotbar 31-39, offhand 40.
 */
public class InventoryMenu extends AbstractContainerMenu {
    public static final int CONTAINER_ID = 0;
    public static final int ARMOR_SLOT_START = 0;
    public static final int INV_SLOT_START = 4;
    public static final int USE_ROW_SLOT_START = 31;
    public static final int SHIELD_SLOT = 40;

    private final Player owner;

    public InventoryMenu(Inventory playerInventory, Player owner) {
        super(null, CONTAINER_ID);
        this.owner = owner;
        for (int i = 0; i < 4; i++) {
            this.addSlot(new Slot(playerInventory, Inventory.INVENTORY_SIZE + 3 - i, 8, 8 + i * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(playerInventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
        this.addSlot(new Slot(playerInventory, Inventory.SLOT_OFFHAND, 77, 62));
    }

    /**
     * Main rows go to the hotbar and back; armour and offhand go to the main rows and hotbar.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved;
        if (index >= INV_SLOT_START && index < USE_ROW_SLOT_START) {
            moved = this.moveItemStackTo(stack, USE_ROW_SLOT_START, SHIELD_SLOT, false);
        } else if (index >= USE_ROW_SLOT_START && index < SHIELD_SLOT) {
            moved = this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_START, false);
        } else {
            moved = this.moveItemStackTo(stack, INV_SLOT_START, SHIELD_SLOT, false);
        }
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY, original);
        } else {
            slot.setChanged();
        }
        if (stack.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        return original;
    }

    public Player getOwner() {
        return this.owner;
    }
}
