/*
 * Lets a client replace a shop merchant's offers and get the current merchant configuration back.
 * The container id and offers are written and read in the same order. On the server, apply acts
 * only if the player's open menu is the ShopMenu with that id and the player has the omnitool
 * permission. If both hold, it overrides the merchant's offers and sends the configured default
 * offers and bank items back to that player.
 */
package fr.lorravex.cobbledollars.common.network.packet

import com.cobblemon.mod.common.Cobblemon

import dev.architectury.networking.NetworkManager

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.command.permission.CobbleDollarsPermissions
import fr.lorravex.cobbledollars.common.network.CobbleDollarsMessages
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import fr.lorravex.cobbledollars.common.world.entity.npc.ICobbleMerchant
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import java.util.function.Supplier

import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class ServerBoundUpdateCobbleMerchantOffers {
    private var containerId: Int
    private var cobbleMerchantOffers: CobbleMerchantOffers

    constructor(containerId: Int, cobbleMerchantOffers: CobbleMerchantOffers) {
        this.containerId = containerId
        this.cobbleMerchantOffers = cobbleMerchantOffers
    }

    constructor(buf: FriendlyByteBuf) {
        // The read order must mirror encode: a var-int id first, then the offers stream.
        this.containerId = buf.readVarInt()
        this.cobbleMerchantOffers = CobbleMerchantOffers.createFromStream(buf)
    }

    fun encode(buf: FriendlyByteBuf) {
        buf.writeVarInt(containerId)
        this.cobbleMerchantOffers.writeToStream(buf)
    }

    fun apply(contextSupplier: Supplier<NetworkManager.PacketContext>) {
        val context = contextSupplier.get()
        context.queue {
            val containerMenu = context.player.containerMenu
            // Matching the container id keeps an older request from acting on a menu opened after
            // it was sent. If the merchant is not an ICobbleMerchant, the safe cast skips the
            // override, but the config packet below is still sent.
            if (containerId == containerMenu.containerId && containerMenu is ShopMenu
                && Cobblemon.permissionValidator.hasPermission(context.player as ServerPlayer, CobbleDollarsPermissions.USE_OMNITOOL)
            ) {
                (containerMenu.cobbleMerchant as? ICobbleMerchant)?.overrideCobbleMerchantOffers(cobbleMerchantOffers)
                // The reply is built from the server config, not from the offers that were just
                // received.
                CobbleDollarsMessages.CHANNEL.sendToPlayer(
                    context.player as ServerPlayer,
                    ClientBoundMerchantConfigPacket(
                        CobbleDollars.config.defaultCobbleMerchantOffers,
                        CobbleDollars.config.bankItems
                    )
                )
            }
        }
    }
}
