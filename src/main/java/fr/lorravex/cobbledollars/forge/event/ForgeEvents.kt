/*
 * Attaches a per-player CobbleDollarsData capability, carries it from the old player entity to the
 * new one on clone, and, when a ServerPlayer joins a level, copies its balance onto the player's
 * ICobbleDollarsData view. The clone and join handlers both read the capability through ifPresent,
 * so they do nothing for a player that never got it from attachCapabilities.
 */
package fr.lorravex.cobbledollars.forge.event

import fr.lorravex.cobbledollars.common.client.ICobbleDollarsData
import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsDataProvider
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.AttachCapabilitiesEvent
import net.minecraftforge.event.entity.EntityJoinLevelEvent
import net.minecraftforge.event.entity.player.PlayerEvent

class ForgeEvents {
    companion object {

        fun attachCapabilities(event: AttachCapabilitiesEvent<Entity>) {
            if (event.`object` is Player) {
                // Players that already expose the capability are skipped, so the same key is not
                // added a second time.
                if ((event.`object` as Player).getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)
                        .isPresent
                ) return

                event.addCapability(
                    ResourceLocation("cobbledollars", "cobble_dollars"),
                    CobbleDollarsDataProvider()
                )
            }
        }

        fun playerCloned(event: PlayerEvent.Clone) {
            val originalPlayer = event.original
            val newPlayer = event.entity

            // reviveCaps makes the original's capabilities readable for the copy, and
            // invalidateCaps below releases them again once the balance has been copied.
            originalPlayer.reviveCaps()
            originalPlayer.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS).ifPresent { oldStore ->
                newPlayer.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)
                    .ifPresent { newStore -> newStore.copyFrom(oldStore) }
            }
            originalPlayer.invalidateCaps()
        }

        fun entityJoinWorld(event: EntityJoinLevelEvent) {
            // Example: a player whose ICobbleDollarsData reads 0 while the capability holds 250
            // ends with 250, but one reading 40 keeps 40.
            if (!event.level.f_46443_ && event.entity is ServerPlayer) {
                val player = event.entity as ServerPlayer
                // Restores the stored balance only when the player currently has none
                player.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS).ifPresent { data ->
                    if ((player as ICobbleDollarsData).getCobbleDollars() == 0) {
                        (player as ICobbleDollarsData).setCobbleDollars(data.getCobbleDollars())
                    }
                }
            }
        }
    }
}
