package fr.lorravex.cobbledollars.common.utils.extensions

import fr.lorravex.cobbledollars.common.api.bank.Bank

import java.math.BigInteger

import net.minecraft.world.Container
import net.minecraft.world.item.ItemStack

/**
 * What the bank pays for everything in the container: each stack's price times its count.
 */
fun Container.calculateBankValue(bank: Bank): BigInteger {
    var value = BigInteger.ZERO
    for (slot in 0 until containerSize) {
        val stack = getItem(slot)
        if (!stack.isEmpty) value += bank.getPrice(stack) * stack.count.toBigInteger()
    }
    return value
}

/**
 * Same value as calculateBankValue, and empties the slots that made it up; stacks the bank does
 * not price stay in place.
 */
fun Container.clearAndCalculateBankValue(bank: Bank): BigInteger {
    val value = calculateBankValue(bank)
    for (slot in 0 until containerSize) {
        if (bank.getPrice(getItem(slot)).signum() != 0) setItem(slot, ItemStack.EMPTY)
    }
    return value
}
