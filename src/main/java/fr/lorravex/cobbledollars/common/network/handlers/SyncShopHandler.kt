/*
 * Client handler that applies a shop sent by the server to the open ShopMenu and refreshes an open
 * ShopScreen.
 */
package fr.lorravex.cobbledollars.common.network.handlers

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import net.minecraft.client.Minecraft

object SyncShopHandler : ClientNetworkPacketHandler<SyncShopPacket> {
    override fun handle(packet: SyncShopPacket, client: Minecraft) {
        val shopMenu = client.player?.containerMenu as? ShopMenu

        shopMenu?.run {
            // Matching the container id ignores a packet meant for a menu that is no longer open.
            // A shop with no categories falls back to the client's default shop.
            if (this.containerId == packet.containerId) {
                this.shop = packet.shopRef.takeIf { it.shop.categories.isNotEmpty() } ?: ClientShopConfig.defaultShop
                (Minecraft.getInstance().screen as? ShopScreen)?.syncShop()
            }
        }
    }
}
