/*
 * Opens the shop for the player. It is linked to the packet's merchant when that merchant is found
 * as a CobbleDollarsShopHolder in the player's dimension, and opens the shop without a merchant
 * otherwise.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenShopPacket
import fr.lorravex.cobbledollars.common.utils.extensions.openShop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

object OpenShopHandler : ServerNetworkPacketHandler<OpenShopPacket> {
    override fun handle(packet: OpenShopPacket, server: MinecraftServer, player: ServerPlayer) {
        val level = server.getLevel(player.level().dimension())
        val cobbleMerchant = level?.getEntity(packet.merchantUUID) as? CobbleDollarsShopHolder

        if (cobbleMerchant != null) {
            player.openShop(cobbleMerchant)
            // Once registered, the player gets this merchant's UpdateStockPackets from BuyHandler
            // until CloseShopHandler removes them.
            cobbleMerchant.tradingPlayers.add(player)
        } else {
            player.openShop()
        }
    }
}
