package fr.lorravex.cobbledollars.common.world.entity.npc

import fr.lorravex.cobbledollars.common.network.CobbleDollarsMessages
import fr.lorravex.cobbledollars.common.network.packet.ClientBoundCobbleMerchantShopPacket
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.SimpleMenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player

/**
 * Source of the offers shown in the shop menu and sent to the client.
 */
interface ICobbleMerchant {
    fun getCobbleMerchantOffers(): CobbleMerchantOffers

    fun overrideCobbleMerchantOffers(offers: CobbleMerchantOffers)

    /**
     * Opens the Cobble Shop menu for the given player.
     * Also sends this merchant's offers to the client.
     *
     * @param player the Player to open the menu for
     * @param editMode if true, the player can edit the offers
     */
    fun openCobbleMerchantShop(player: Player, editMode: Boolean = false) {
        // The menu is built by the provider with the container id it is given, bound to this
        // merchant and editMode.
        val factory = SimpleMenuProvider({ containerID: Int, inventory: Inventory, _: Player ->
            ShopMenu(containerID, inventory)
        }, Component.m_237115_("cobbledollars.shop_screen.title"))

        // The packet goes out only when the returned optional holds a value. The player must be a
        // ServerPlayer here, or the cast throws.
        player.m_5893_(factory).ifPresent {
            CobbleDollarsMessages.CHANNEL.sendToPlayer(
                player as ServerPlayer,
                ClientBoundCobbleMerchantShopPacket(it, getCobbleMerchantOffers(), editMode)
            )
        }
    }

}
