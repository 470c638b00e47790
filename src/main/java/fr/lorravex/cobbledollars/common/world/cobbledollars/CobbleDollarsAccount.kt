package fr.lorravex.cobbledollars.common.world.cobbledollars

import java.math.BigInteger

/**
 * Class representing a CobbleDollarsAccount.
 */
data class CobbleDollarsAccount(val playerName: String, val balance: BigInteger)
