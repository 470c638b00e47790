// Stand-in for Cobblemon's BattlePokemon (the game is not served by any registry here).
package com.cobblemon.mod.common.battles.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon

class BattlePokemon(val effectedPokemon: Pokemon)
