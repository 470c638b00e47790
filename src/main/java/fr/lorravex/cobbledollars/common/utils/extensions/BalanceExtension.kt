package fr.lorravex.cobbledollars.common.utils.extensions

import java.math.BigInteger

import net.minecraft.world.entity.player.Player

fun Player.addCobbleDollars(amount: BigInteger) {
    cobbleDollars += amount
}

/**
 * Takes the amount only when the balance covers it; returns whether it was taken.
 */
fun Player.subCobbleDollars(amount: BigInteger): Boolean {
    if (!canBuy(amount)) return false
    cobbleDollars -= amount
    return true
}
