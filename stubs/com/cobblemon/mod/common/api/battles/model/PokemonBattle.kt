// Stand-in for Cobblemon's PokemonBattle (the game is not served by any registry here).
package com.cobblemon.mod.common.api.battles.model

import com.cobblemon.mod.common.api.battles.model.actor.ActorType
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor

class PokemonBattle(val actors: List<BattleActor>) {
    val isPvW: Boolean
        get() = actors.any { it.type == ActorType.PLAYER } && actors.any { it.type == ActorType.WILD }

    val isPvN: Boolean
        get() = actors.any { it.type == ActorType.PLAYER } && actors.any { it.type == ActorType.NPC }
}
