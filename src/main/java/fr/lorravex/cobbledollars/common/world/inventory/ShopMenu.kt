/*
 * Backs the shop screen with a menu holding the player's 27 main inventory slots and 9 hotbar
 * slots, plus a CobbleDollarsShopHolder that carries the shop data. The shop property and
 * editOfferStock pass straight through to that holder, while m_7648_ moves a clicked stack from
 * one slot group to the other.
 */
package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.world.entity.ClientSideCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class ShopMenu(
    containerId: Int,
    playerInventory: Inventory,
    val cobbleMerchant: CobbleDollarsShopHolder
) : AbstractContainerMenu(CobbleDollarsMenus.SHOP, containerId) {
    /**
     * Without a merchant argument, a fresh ClientSideCobbleDollarsShopHolder backs the shop until
     * the server syncs the real one.
     */
    constructor(containerId: Int, playerInventory: Inventory) :
            this(containerId, playerInventory, ClientSideCobbleDollarsShopHolder())

    /**
     * False for the default shop that no merchant holds. Set on the client from the sync packet.
     */
    var hasMerchant: Boolean = false

    init {
        // Player main inventory: 0..26
        for (i in 0..2) {
            for (j in 0..8) {
                // Menu slots 0..26 use inventory indexes 9..35; row i=1, column j=2 gives index
                // 20, drawn at x 44, y 101.
                this.m_38897_(Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 83 + i * 18))
            }
        }

        // Player hotbar: 27..35
        for (j in 0..8) {
            // The hotbar uses inventory indexes 0..8, so menu slot 27 + j shows inventory index j.
            this.m_38897_(Slot(playerInventory, j, 8 + j * 18, 141))
        }
    }

    /**
     * Main inventory slots 0..26 send their stack toward the hotbar range 27..35, and hotbar slots
     * send it toward 0..26; any other index skips the move but still runs the checks below.
     */
    override fun m_7648_(player: Player, index: Int): ItemStack {
        var itemStack = ItemStack.f_41583_
        val slot = this.f_38839_[index]
        if (slot.m_6657_()) {
            val clickedItemStack = slot.m_7993_()
            // itemStack keeps what m_41777_ returned before the move, so the m_41613_ comparison
            // below can tell whether the live stack changed; if it did not, ItemStack.f_41583_ is
            // returned instead.
            itemStack = clickedItemStack.m_41777_()
            if (0 <= index && index < 9 * 3) {
                // The end bound 9 * 3 + 9 = 36 is exclusive.
                if (!this.m_38903_(clickedItemStack, 9 * 3, 9 * 3 + 9, false)) {
                    return ItemStack.f_41583_
                }
            } else if (9 * 3 <= index && index < 9 * 3 + 9) {
                if (!this.m_38903_(clickedItemStack, 0, 9 * 3, false)) {
                    return ItemStack.f_41583_
                }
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

    /**
     * Reads and writes go to cobbleMerchant.shopRef, so a newly set ShopRef is stored in the
     * holder itself.
     */
    var shop: CobbleDollarsShopHolder.ShopRef
        get() = cobbleMerchant.shopRef
        set(value) {
            cobbleMerchant.shopRef = value
        }

    fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int) {
        cobbleMerchant.editOfferStock(categoryIndex, offerIndex, newStock)
    }

    /**
     * The result depends only on player.m_242612_(); the merchant is not consulted.
     */
    override fun m_6875_(player: Player): Boolean {
        return player.m_242612_()
    }
}
