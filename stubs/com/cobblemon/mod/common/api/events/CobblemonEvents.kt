// Stand-in for Cobblemon's CobblemonEvents and Cancelable (the game is not served by any registry here).
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.reactive.SimpleObservable

object CobblemonEvents {
    val BATTLE_VICTORY = SimpleObservable<BattleVictoryEvent>()
}

abstract class Cancelable {
    var isCanceled: Boolean = false
        private set

    fun cancel() {
        isCanceled = true
    }
}
