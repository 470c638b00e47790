package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.world.entity.ClientSideCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * Holds only the 36 player slots: main 0..26, then hotbar 27..35; the shop's offers are not
 * slots.
 */
class ShopMenu(
    containerId: Int,
    playerInventory: Inventory,
    val cobbleMerchant: CobbleDollarsShopHolder
) : AbstractContainerMenu(CobbleDollarsMenus.SHOP, containerId) {
    /**
     * Client side: a fresh holder on the client's default shop, until the server syncs the real
     * one.
     */
    constructor(containerId: Int, playerInventory: Inventory) :
            this(containerId, playerInventory, ClientSideCobbleDollarsShopHolder())

    /**
     * False for the default shop that no merchant holds. Set on the client from the sync packet.
     */
    var hasMerchant: Boolean = false

    /**
     * Reads and writes go straight to cobbleMerchant; nothing is cached in the menu.
     */
    var shop: CobbleDollarsShopHolder.ShopRef
        get() = cobbleMerchant.shopRef
        set(value) {
            cobbleMerchant.shopRef = value
        }

    init {
        // Player main inventory: 0..26
        for (i in 0..2) {
            for (j in 0..8) {
                addSlot(Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 83 + i * 18))
            }
        }

        // Player hotbar: 27..35
        for (j in 0..8) {
            addSlot(Slot(playerInventory, j, 8 + j * 18, 141))
        }
    }

    fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1) {
        cobbleMerchant.editOfferStock(categoryIndex, offerIndex, newStock, ingredientIndex)
    }

    override fun quickMoveStack(player: Player, index: Int): ItemStack {
        var itemStack = ItemStack.EMPTY
        val slot = slots[index]
        if (slot.hasItem()) {
            val itemStack2 = slot.item
            itemStack = itemStack2.copy()
            // Quick moves only shuffle between main rows and hotbar.
            if (0 <= index && index < 9 * 3) {
                if (!moveItemStackTo(itemStack2, 9 * 3, 9 * 3 + 9, false)) {
                    return ItemStack.EMPTY
                }
            } else if (9 * 3 <= index && index < 9 * 3 + 9) {
                if (!moveItemStackTo(itemStack2, 0, 9 * 3, false)) {
                    return ItemStack.EMPTY
                }
            }

            if (itemStack2.isEmpty) {
                slot.set(ItemStack.EMPTY)
            } else {
                slot.setChanged()
            }

            // Unchanged count means nothing moved.
            if (itemStack2.count == itemStack.count) {
                return ItemStack.EMPTY
            }

            slot.onTake(player, itemStack2)
        }

        return itemStack
    }

    override fun stillValid(player: Player): Boolean {
        return player.isAlive
    }
}
