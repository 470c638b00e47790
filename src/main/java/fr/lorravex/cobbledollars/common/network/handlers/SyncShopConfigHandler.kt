/*
 * Client handler that stores the server's default shop and bank. It moves the open ShopMenu onto
 * the new default only if that menu showed the old one, then resyncs any open ShopScreen.
 */
package fr.lorravex.cobbledollars.common.network.handlers

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import net.minecraft.client.Minecraft

object SyncShopConfigHandler : ClientNetworkPacketHandler<SyncShopConfigPacket> {
    override fun handle(packet: SyncShopConfigPacket, client: Minecraft) {
        val currentShopMenu = client.player?.containerMenu as? ShopMenu
        // The comparison is made before the defaults are replaced below. It is null when no
        // ShopMenu is open, hence the == true check.
        val wasDefaultShop = currentShopMenu?.let { currentShopMenu.shop == ClientShopConfig.defaultShop }

        ClientShopConfig.defaultShop = packet.shopRef
        ClientShopConfig.bankRef = packet.bankRef

        val screen = client.screen as? ShopScreen

        currentShopMenu?.let {
            if (wasDefaultShop == true) {
                currentShopMenu.shop = packet.shopRef
            }
        }

        screen?.syncShop()
    }
}
