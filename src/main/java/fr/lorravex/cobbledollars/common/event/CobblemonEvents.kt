/*
 * Pays money and experience to the players who win a battle against wild Pokémon or an NPC.
 * register subscribes battleVictory to Cobblemon's victory event. For each online player on a
 * winning side, battleVictory adds up the levels of the Pokémon of every wild or NPC actor whose
 * payout the config enables. From that total it derives a dollar amount and an experience amount,
 * each with a random spread. It scales the dollars by the income multiplier and credits both
 * amounts to the player.
 */
package fr.lorravex.cobbledollars.common.event

import com.cobblemon.mod.common.api.battles.model.actor.ActorType
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.util.getPlayer

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.client.ICobbleDollarsData

import net.minecraft.server.level.ServerPlayer
import net.minecraft.util.RandomSource

class CobblemonEvents {
    companion object {
        /**
         * Pays the battle rewards each time a battle is won.
         */
        fun register() {
            com.cobblemon.mod.common.api.events.CobblemonEvents.BATTLE_VICTORY.subscribe { battleVictory(it) }
        }

        /**
         * Totals reset for each player but not for each actor. With two matching actors, the
         * second assignment uses the levels of both actors and replaces the first result. Each
         * player's payout is drawn separately, so two winners can get different random amounts.
         */
        fun battleVictory(event: BattleVictoryEvent) {
            // The multiplier is read once per event and applied only to the final dollar amount.
            // For example, 500 × 1.5 gives 750, cut to an Int by toInt.
            val configMultiplier = CobbleDollars.config.cobbleDollarsIncomeMultiplier

            // Battles that are neither isPvW nor isPvN pay nothing.
            if (!event.battle.isPvW && !event.battle.isPvN) return

            val random = RandomSource.m_216327_()

            val destination = ArrayList<ServerPlayer>()
            // Only players found from the winning actors' UUIDs are paid; mapNotNull drops any
            // UUID for which getPlayer returns null.
            event.winners.forEach { actor -> destination.addAll(actor.playerUUIDs.mapNotNull { player -> player.getPlayer() }) }

            destination.forEach {
                var cobbleDollarsAmount = 0
                var experienceAmount = 0
                var totalPokemonLevels = 0
                var levelMultiplier = 1.0f

                event.battle.actors.forEach { actor ->
                    if (actor.type == ActorType.WILD && CobbleDollars.config.earnCobbleDollarsFromWildPokemon) {
                        actor.pokemonList.forEach { pokemon ->
                            levelMultiplier += pokemon.effectedPokemon.level.toFloat() / 100 * 2
                            totalPokemonLevels += pokemon.effectedPokemon.level
                        }
                        // Example: one level-50 Pokémon gives levelMultiplier 1 + 50/100×2 = 2.0
                        // and a base of 50×5×2.0 = 500 dollars, then a random offset bounded by
                        // -100 and 100 is added.
                        cobbleDollarsAmount = ((totalPokemonLevels * 5) * levelMultiplier).toInt()
                        cobbleDollarsAmount += random.m_216339_(
                            -(totalPokemonLevels * levelMultiplier).toInt(),
                            (totalPokemonLevels * levelMultiplier).toInt()
                        )

                        experienceAmount = totalPokemonLevels
                        // With a total level of 50, experience is 50 plus an offset between -50
                        // and 50 divided by 10, so about 45 to 55 after integer division.
                        experienceAmount += random.m_216339_(-totalPokemonLevels, totalPokemonLevels) / 10
                    }
                    if (actor.type == ActorType.NPC && CobbleDollars.config.earnCobbleDollarsFromNPC) {
                        actor.pokemonList.forEach { pokemon ->
                            levelMultiplier += pokemon.effectedPokemon.level.toFloat() / 100 * 2
                            totalPokemonLevels += pokemon.effectedPokemon.level
                        }
                        cobbleDollarsAmount = ((totalPokemonLevels * 5) * levelMultiplier).toInt()
                        cobbleDollarsAmount += random.m_216339_(
                            -(totalPokemonLevels * levelMultiplier).toInt(),
                            (totalPokemonLevels * levelMultiplier).toInt()
                        )

                        experienceAmount = totalPokemonLevels
                        experienceAmount += random.m_216339_(-totalPokemonLevels, totalPokemonLevels) / 10
                    }
                }
                (it as ICobbleDollarsData).earnCobbleDollars((cobbleDollarsAmount * configMultiplier).toInt())

                it.m_6756_(experienceAmount)
            }
        }
    }
}
