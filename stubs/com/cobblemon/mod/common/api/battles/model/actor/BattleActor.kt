// Stand-in for Cobblemon's BattleActor (the game is not served by any registry here).
package com.cobblemon.mod.common.api.battles.model.actor

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon
import java.util.UUID

/**
 * One party of a battle: its kind, the players behind it (none for wild Pokémon and NPCs) and the
 * Pokémon it battles with.
 */
open class BattleActor(
    val type: ActorType,
    val playerUUIDs: List<UUID>,
    val pokemonList: List<BattlePokemon>
)
