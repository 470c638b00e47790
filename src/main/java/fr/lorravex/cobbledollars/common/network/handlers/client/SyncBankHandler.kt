/*
 * Copies a server bank sync into the player's open BankMenu: the merchant UUID, the bank reference
 * and the merchant flag.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncBankPacket
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu

import net.minecraft.client.Minecraft

object SyncBankHandler : ClientNetworkPacketHandler<SyncBankPacket> {
    override fun handle(packet: SyncBankPacket, client: Minecraft) {
        (client.player?.containerMenu as? BankMenu)?.let {
            // If the container id differs, the packet is for another menu than the one now open,
            // so nothing changes.
            if (it.containerId == packet.containerId) {
                it.cobbleMerchant.merchantUUID = packet.merchantUUID
                // A bank with no offers is replaced by ClientShopConfig.bankRef.
                it.cobbleMerchant.bankRef = packet.bankRef.takeIf { bankRef ->
                    bankRef.bank.offers.isNotEmpty()
                } ?: ClientShopConfig.bankRef
                it.hasMerchant = packet.hasMerchant
            }
        }
    }
}
