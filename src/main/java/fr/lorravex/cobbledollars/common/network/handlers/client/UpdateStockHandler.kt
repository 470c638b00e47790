/*
 * Applies a stock change sent by the server to the open ShopMenu, then redraws the offer list of
 * an open ShopScreen.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.UpdateStockPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import net.minecraft.client.Minecraft

object UpdateStockHandler : ClientNetworkPacketHandler<UpdateStockPacket>{
    override fun handle(packet: UpdateStockPacket, client: Minecraft) {
        (client.player?.containerMenu as? ShopMenu)?.let {
            // The match is by merchant UUID, not container id, because BuyHandler sends the same
            // packet to every trading player of that merchant.
            if (it.cobbleMerchant.merchantUUID == packet.merchantUUID) {
                it.editOfferStock(packet.categoryIndex, packet.offerIndex, packet.newStock)
                (client.screen as? ShopScreen)?.apply {
                    this.offerList?.updateEntries()
                }
            }
        }
    }
}
