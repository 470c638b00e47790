// Stand-in for Cobblemon's ActorType (the game is not served by any registry here).
package com.cobblemon.mod.common.api.battles.model.actor

/**
 * Who takes part in a battle: a player, a wild Pokémon or a trainer NPC.
 */
enum class ActorType {
    PLAYER,
    WILD,
    NPC
}
