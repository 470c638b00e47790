// Stand-in for Cobblemon's BattleActor and ActorType (the game is not served by any registry here).
package com.cobblemon.mod.common.api.battles.model.actor

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon
import java.util.UUID

open class BattleActor(
    val type: ActorType,
    val playerUUIDs: List<UUID>,
    val pokemonList: List<BattlePokemon>
)

enum class ActorType {
    PLAYER,
    WILD,
    NPC
}
