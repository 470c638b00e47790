package fr.lorravex.cobbledollars.common.client

/**
 * Int view of the player's balance, as older code reads it. Kept as Kotlin functions rather than
 * a Java interface, so they give players no `cobbleDollars` property that would hide the
 * BigInteger one.
 */
interface ICobbleDollarsData {
    /**
     * A balance outside the Int range reads as the nearest Int bound.
     */
    fun getCobbleDollars(): Int

    fun setCobbleDollars(cobbleDollars: Int)

    fun earnCobbleDollars(amount: Int)

    fun spendCobbleDollars(amount: Int)
}
