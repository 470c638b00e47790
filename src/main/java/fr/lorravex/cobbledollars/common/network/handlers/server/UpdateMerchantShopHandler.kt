/*
 * Replaces a merchant's shop with one sent by a player who may use the omnitool, then pushes the
 * new shop to the other players trading with that merchant. The permission check comes first. The
 * merchant is then found by UUID in the sender's dimension. An unknown UUID or a non-shop entity
 * turns the packet into a no-op.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.command.permission.CobbleDollarsPermissions
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateMerchantShopPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

object UpdateMerchantShopHandler : ServerNetworkPacketHandler<UpdateMerchantShopPacket> {
    override fun handle(packet: UpdateMerchantShopPacket, server: MinecraftServer, player: ServerPlayer) {
        // Without the permission the packet is dropped before any entity lookup.
        if (!Cobblemon.permissionValidator.hasPermission(player, CobbleDollarsPermissions.USE_OMNITOOL)) return
        val level = server.getLevel(player.level().dimension())
        val merchant = level?.getEntity(packet.merchantUUID) as? CobbleDollarsShopHolder

        merchant?.let {
            // The shop is replaced before the sync loop, so every packet sent below carries the
            // same shopRef that is now stored.
            it.shopRef = packet.shopRef
            // The sender is skipped and gets no SyncShopPacket. Every other trading player is sent
            // the new shopRef along with the merchant UUID.
            merchant.tradingPlayers.forEach { tradingPlayer ->
                if (tradingPlayer as ServerPlayer != player) CobbleDollarsNetwork.sendPacketToPlayer(
                    tradingPlayer,
                    SyncShopPacket(
                        // The client takes a shop only for the menu it has open
                        tradingPlayer.containerMenu.containerId,
                        packet.shopRef,
                        true,
                        packet.merchantUUID,
                        false
                    )
                )
            }
        }
    }
}
