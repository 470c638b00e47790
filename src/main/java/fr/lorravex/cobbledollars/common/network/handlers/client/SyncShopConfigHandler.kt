/*
 * Stores the server's default shop and bank references in ClientShopConfig, then updates any open
 * shop menu and screen to match.
 */
package fr.lorravex.cobbledollars.common.network.handlers.client

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import net.minecraft.client.Minecraft

object SyncShopConfigHandler : ClientNetworkPacketHandler<SyncShopConfigPacket> {
    override fun handle(packet: SyncShopConfigPacket, client: Minecraft) {
        val shopMenu = client.player?.containerMenu as? ShopMenu
        // This comparison must run before the config is overwritten, or the old default is lost.
        // It is null when no ShopMenu is open.
        val wasDefaultShop = shopMenu?.let { it.shop == ClientShopConfig.defaultShop }

        ClientShopConfig.defaultShop = packet.shopRef
        ClientShopConfig.bankRef = packet.bankRef

        val shopScreen = client.screen as? ShopScreen

        // Only a menu that showed the old default shop is switched, so a merchant's own shop
        // stays. The `== true` test also rejects null.
        if (wasDefaultShop == true) {
            shopMenu.shop = packet.shopRef
        }

        shopScreen?.syncShop()
    }
}
