/*
 * Applies a server shop sync to the client's open ShopMenu when its container id matches the
 * packet. It then passes the edit-mode flag to an open ShopScreen and makes that screen resync.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import net.minecraft.client.Minecraft

object SyncShopHandler : ClientNetworkPacketHandler<SyncShopPacket> {
    override fun handle(packet: SyncShopPacket, client: Minecraft) {
        (client.player?.containerMenu as? ShopMenu)?.let {
            if (it.containerId == packet.containerId) {
                it.cobbleMerchant.merchantUUID = packet.merchantUUID
                // A shop with no categories is replaced by the client's default shop from
                // ClientShopConfig.
                it.shop = packet.shopRef.takeIf { shopRef ->
                    shopRef.shop.categories.isNotEmpty()
                } ?: ClientShopConfig.defaultShop
                it.hasMerchant = packet.hasMerchant
                (Minecraft.getInstance().screen as? ShopScreen)?.let { shopScreen ->
                    shopScreen.isEditMode = packet.isEditMode
                    shopScreen.syncShop()
                }
            }
        }
    }
}
