/*
 * Opens the bank for the player. It is tied to the packet's merchant when that entity exists in
 * the player's dimension and is a CobbleDollarsShopHolder, and is the bank without a merchant
 * otherwise.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenBankPacket
import fr.lorravex.cobbledollars.common.utils.extensions.openBank
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

object OpenBankHandler : ServerNetworkPacketHandler<OpenBankPacket> {
    override fun handle(packet: OpenBankPacket, server: MinecraftServer, player: ServerPlayer) {
        val level = server.getLevel(player.level().dimension())
        val entity = level?.getEntity(packet.merchantUUID)

        if (entity != null && entity is CobbleDollarsShopHolder) {
            player.openBank(entity)
        } else{
            // Unlike OpenShopHandler, this handler adds the player to no tradingPlayers set.
            player.openBank()
        }
    }
}
