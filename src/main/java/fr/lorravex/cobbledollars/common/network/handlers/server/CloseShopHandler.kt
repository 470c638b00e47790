/*
 * When the client closes a shop, removes the player from that merchant's tradingPlayers, so
 * BuyHandler stops sending them stock updates.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.network.packets.c2s.CloseShopPacket
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

object CloseShopHandler : ServerNetworkPacketHandler<CloseShopPacket> {
    override fun handle(packet: CloseShopPacket, server: MinecraftServer, player: ServerPlayer) {
        val level = server.getLevel(player.level().dimension())
        // The entity is looked up in the player's current dimension. A missing entity or one that
        // is not a shop changes nothing.
        val cobbleMerchant = level?.getEntity(packet.merchantUUID) as? CobbleDollarsShopHolder

        cobbleMerchant?.tradingPlayers?.remove(player)
    }
}
