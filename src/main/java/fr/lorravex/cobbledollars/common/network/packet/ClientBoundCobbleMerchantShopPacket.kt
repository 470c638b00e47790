/*
 * Carries a merchant's offer list from the server to the client and installs it in the shop menu
 * the player has open. The buf constructor reads containerId, offers and editMode in the same
 * order that encode writes them, so a change to one side needs the same change to the other.
 */
package fr.lorravex.cobbledollars.common.network.packet

import dev.architectury.networking.NetworkManager

import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import fr.lorravex.cobbledollars.common.world.entity.npc.ICobbleMerchant
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import java.util.function.Supplier

import net.minecraft.network.FriendlyByteBuf

class ClientBoundCobbleMerchantShopPacket {
    private var containerId = 0
    private var offers: CobbleMerchantOffers
    private var editMode: Boolean

    constructor(containerId: Int, offers: CobbleMerchantOffers, editMode: Boolean) {
        this.containerId = containerId
        this.offers = offers
        this.editMode = editMode
    }

    constructor(buf: FriendlyByteBuf) {
        this.containerId = buf.m_130242_()
        this.offers = CobbleMerchantOffers.createFromStream(buf)
        this.editMode = buf.readBoolean()
    }

    fun encode(buf: FriendlyByteBuf) {
        buf.m_130130_(this.containerId)
        this.offers.writeToStream(buf)
        buf.writeBoolean(this.editMode)
    }

    fun apply(contextSupplier: Supplier<NetworkManager.PacketContext>) {
        val context = contextSupplier.get()

        context.queue {
            val containerMenu = context.player.f_36096_
            // The id check drops a packet meant for a menu that has since closed or been replaced.
            // If the menu's merchant is not an ICobbleMerchant, the as? cast gives null and
            // nothing changes.
            if (this.containerId == containerMenu.f_38840_ && containerMenu is ShopMenu) {
                (containerMenu.cobbleMerchant as? ICobbleMerchant)?.overrideCobbleMerchantOffers(offers)
            }
        }
    }
}
