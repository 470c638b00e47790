// Stand-in for Cobblemon's CobblemonEvents (the game is not served by any registry here).
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.reactive.SimpleObservable

object CobblemonEvents {
    val BATTLE_VICTORY = SimpleObservable<BattleVictoryEvent>()
}
