/*
 * Lays out a 36-slot bank container above the player's main inventory and hotbar for one shop
 * holder. The init block adds all 72 slots in a fixed index order, and m_7648_ uses that order to
 * move a clicked stack between the bank half and the player half. On close, m_6877_ runs the
 * superclass step and then passes bankContainer to m_150411_ with the player.
 */
package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.world.entity.ClientSideCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class BankMenu(containerId: Int, playerInventory: Inventory, val cobbleMerchant: CobbleDollarsShopHolder) :
    AbstractContainerMenu(CobbleDollarsMenus.BANK, containerId) {
    /**
     * Client side: a fresh holder on the client's bank, until the server syncs the real one.
     */
    constructor(containerId: Int, playerInventory: Inventory) :
            this(containerId, playerInventory, ClientSideCobbleDollarsShopHolder())

    /**
     * False for the configured bank that no merchant holds. Set on the client from the sync
     * packet.
     */
    var hasMerchant: Boolean = false

    /**
     * 9 columns by 4 rows; these become menu slots 0..35, so the 4 * 9 bounds in m_7648_ must
     * change with this size.
     */
    val bankContainer: SimpleContainer = SimpleContainer(9 * 4)

    init {
        // Bank slots: 0..35
        for (i in 0..3) {
            for (j in 0..8) {
                this.m_38897_(Slot(bankContainer, j + i * 9, 8 + j * 18, i * 18))
            }
        }

        // Player main inventory: 36..62
        for (i in 0..2) {
            for (j in 0..8) {
                // Inventory indices 9..35 fill these three rows, because indices 0..8 go to the
                // hotbar row added below.
                this.m_38897_(Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 87 + i * 18))
            }
        }

        // Player hotbar: 63..71
        for (j in 0..8) {
            this.m_38897_(Slot(playerInventory, j, 8 + j * 18, 145))
        }
    }

    /**
     * A bank slot, for example index 10, sends its stack to slots 36 up to the end, while any
     * other index, for example 40, sends it to slots 0..35. It returns empty when nothing moved,
     * and otherwise a copy of the stack as it was before the move.
     */
    override fun m_7648_(player: Player, index: Int): ItemStack {
        var itemStack = ItemStack.f_41583_
        val slot = this.f_38839_[index]
        if (slot.m_6657_()) {
            val clickedItemStack = slot.m_7993_()
            itemStack = clickedItemStack.m_41777_()
            if (0 <= index && index < 4 * 9) {
                if (!this.m_38903_(clickedItemStack, 4 * 9, this.f_38839_.size, true)) {
                    return ItemStack.f_41583_
                }
            } else if (!this.m_38903_(clickedItemStack, 0, 4 * 9, false)) {
                return ItemStack.f_41583_
            }

            if (clickedItemStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_)
            } else {
                slot.m_6654_()
            }

            if (clickedItemStack.m_41613_() == itemStack.m_41613_()) {
                return ItemStack.f_41583_
            }

            slot.m_142406_(player, clickedItemStack)
        }

        return itemStack
    }

    override fun m_6877_(player: Player) {
        super.m_6877_(player)
        this.m_150411_(player, bankContainer)
    }

    override fun m_6875_(player: Player): Boolean {
        return player.m_242612_()
    }
}
