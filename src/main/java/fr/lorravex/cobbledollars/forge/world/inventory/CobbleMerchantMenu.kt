/*
 * Builds a menu made only of the player's own slots, added in order: menu indices 0..26 are the
 * main inventory and 27..35 the hotbar. m_7648_ moves a clicked stack from one of these groups to
 * the other. Unlike BankMenu, it has no container of its own to deal with when it closes.
 */
package fr.lorravex.cobbledollars.forge.world.inventory

import fr.lorravex.cobbledollars.common.world.inventory.CobbleDollarsMenus
import fr.lorravex.cobbledollars.forge.world.entity.npc.CobbleMerchant

import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class CobbleMerchantMenu(containerId: Int, playerInventory: Inventory, merchant: CobbleMerchant?) :
    AbstractContainerMenu(CobbleDollarsMenus.SHOP, containerId) {

    init {
        for (line in 0..2) {
            for (column in 0..8) {
                m_38897_(Slot(playerInventory, column + (line + 1) * 9, 8 + column * 18, 86 + line * 18))
            }
        }

        for (hotbarSlot in 0..8) {
            m_38897_(Slot(playerInventory, hotbarSlot, 8 + hotbarSlot * 18, 144))
        }
    }

    constructor(containerId: Int, playerInventory: Inventory) : this(containerId, playerInventory, null)

    override fun m_7648_(player: Player, index: Int): ItemStack {
        var itemStack = ItemStack.f_41583_
        val slot = f_38839_[index]

        if (slot.m_6657_()) {
            val clickedItemStack = slot.m_7993_()
            itemStack = clickedItemStack.m_41777_()
            // The two ranges cover all 36 menu indices: a main-inventory slot sends its stack
            // toward 27..36, and a hotbar slot toward 0..27.
            when (index) {
                in 0..26 -> {
                    if (!this.m_38903_(clickedItemStack, 27, 36, false)) {
                        return ItemStack.f_41583_
                    }
                }
                in 27..35 -> {
                    if (!this.m_38903_(clickedItemStack, 0, 27, false)) {
                        return ItemStack.f_41583_
                    }
                }
            }
            if (clickedItemStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_)
            } else {
                slot.m_6654_()
            }
            // As in BankMenu, equal m_41613_ values on the moved stack and its earlier m_41777_
            // copy return the empty stack rather than the copy.
            if (clickedItemStack.m_41613_() == itemStack.m_41613_()) {
                return ItemStack.f_41583_
            }
            slot.m_142406_(player, clickedItemStack)
        }

        return itemStack
    }

    /**
     * As in BankMenu, only player.m_242612_() decides whether the menu stays valid.
     */
    override fun m_6875_(player: Player): Boolean {
        return player.m_242612_()
    }
}
