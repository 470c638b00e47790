// Stand-in for Cobblemon's BattleVictoryEvent (the game is not served by any registry here).
package com.cobblemon.mod.common.api.events.battles

import com.cobblemon.mod.common.api.battles.model.PokemonBattle
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor

class BattleVictoryEvent(
    val battle: PokemonBattle,
    val winners: List<BattleActor>
)
