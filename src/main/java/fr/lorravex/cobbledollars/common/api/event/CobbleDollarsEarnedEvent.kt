/*
 * Carries a player's earned amount and multiplier flag, which listeners may change or cancel.
 */
package fr.lorravex.cobbledollars.common.api.event

import com.cobblemon.mod.common.api.events.Cancelable
import java.math.BigInteger
import net.minecraft.world.entity.player.Player

class CobbleDollarsEarnedEvent(val player: Player, var amount: BigInteger, var applyMultiplier: Boolean) : Cancelable()
