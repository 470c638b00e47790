// Stand-in for Minecraft's InventoryMenu (the game is not served by any registry here).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory playerInventory, Player owner) {
        super(null, 0);
        for (int i = 0; i < playerInventory.getContainerSize(); i++) {
            addSlot(new Slot(playerInventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        }
    }
}
