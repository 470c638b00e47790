/*
 * Builds a 52-slot menu: 16 BankSlots over a private SimpleContainer, then the player's 27 main
 * inventory slots and 9 hotbar slots. m_7648_ moves a clicked stack between the bank range and the
 * player range by menu index. Because bankSlots is created for each menu, its contents are never
 * shared between two open menus, and m_6877_ deals with them when the menu closes.
 */
package fr.lorravex.cobbledollars.forge.world.inventory

import fr.lorravex.cobbledollars.common.world.inventory.CobbleDollarsMenus
import fr.lorravex.cobbledollars.forge.world.entity.npc.CobbleMerchant

import net.minecraft.world.Container
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class BankMenu(containerId: Int, playerInventory: Inventory, cobbleMerchant: CobbleMerchant?) :
    AbstractContainerMenu(CobbleDollarsMenus.BANK, containerId) {

    val bankSlots: Container = SimpleContainer(16)

    init {
        for (line in 0..3) {
            for (column in 0..3) {
                m_38897_(BankSlot(bankSlots, column + line * 4, 98 + column * 18, 0 + line * 18))
            }
        }

        for (line in 0..2) {
            for (column in 0..8) {
                // (line + 1) * 9 starts at container index 9, leaving 0..8 for the hotbar loop
                // below; in the menu these become indices 16..42, and the hotbar takes 43..51.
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
            // Menu indices 0..15 are the bank slots, so their stacks go to the player range from
            // 16 to the end with true, while player stacks go to 0 until 16 with false; if
            // m_38903_ fails, the empty stack is returned.
            if (index in 0..15) {
                if (!this.m_38903_(clickedItemStack, 16, f_38839_.size, true)) {
                    return ItemStack.f_41583_
                }
            } else if (!this.m_38903_(clickedItemStack, 0, 16, false)) {
                return ItemStack.f_41583_
            }
            if (clickedItemStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_)
            } else {
                slot.m_6654_()
            }
            // itemStack is the m_41777_ copy taken before the move, so equal m_41613_ values
            // before and after return the empty stack instead of the copy.
            if (clickedItemStack.m_41613_() == itemStack.m_41613_()) {
                return ItemStack.f_41583_
            }
            slot.m_142406_(player, clickedItemStack)
        }

        return itemStack
    }

    /**
     * Validity depends only on player.m_242612_(); the merchant passed to the constructor is never
     * consulted.
     */
    override fun m_6875_(player: Player): Boolean {
        return player.m_242612_()
    }

    // The bank slots are this menu's alone, so closing it gives their emeralds back to the player.
    override fun m_6877_(player: Player) {
        super.m_6877_(player)
        m_150411_(player, bankSlots)
    }
}
