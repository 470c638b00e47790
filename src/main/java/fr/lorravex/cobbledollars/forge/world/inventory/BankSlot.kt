package fr.lorravex.cobbledollars.forge.world.inventory

import net.minecraft.world.Container
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

/**
 * Accepts only emeralds, so both manual placement and shift-click into the bank reject other
 * items.
 */
class BankSlot(container: Container, id: Int, x: Int, y: Int) : Slot(container, id, x, y) {

    // Only emeralds may be placed in a bank slot
    override fun m_5857_(itemStack: ItemStack): Boolean {
        return itemStack.m_41720_() == Items.f_42616_
    }
}
