/*
 * Sends the server's default merchant shop and bank item values to the client, where apply stores
 * them in ClientMerchantConfig. bankItems maps item ids, as strings, to integers. After the
 * offers, the buf constructor reads the map with the same key and value formats that encode
 * writes.
 */
package fr.lorravex.cobbledollars.common.network.packet

import dev.architectury.networking.NetworkManager

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.client.config.ClientMerchantConfig
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers

import java.util.function.Supplier

import net.minecraft.network.FriendlyByteBuf

class ClientBoundMerchantConfigPacket {
    private var cobbleMerchantOffers: CobbleMerchantOffers = CobbleMerchantOffers()
    private var bankItems: Map<String, Int> = HashMap()

    constructor(cobbleMerchantOffers: CobbleMerchantOffers, bankItems: Map<String, Int>) {
        this.cobbleMerchantOffers = cobbleMerchantOffers
        this.bankItems = bankItems
    }

    constructor(buf: FriendlyByteBuf) {
        this.cobbleMerchantOffers = CobbleMerchantOffers.createFromStream(buf)
        this.bankItems = buf.m_236847_(FriendlyByteBuf::m_130277_, FriendlyByteBuf::readInt)
    }

    fun encode(buf: FriendlyByteBuf) {
        this.cobbleMerchantOffers.writeToStream(buf)

        buf.m_236831_(bankItems, FriendlyByteBuf::m_130070_, FriendlyByteBuf::writeInt)
    }

    fun apply(contextSupplier: Supplier<NetworkManager.PacketContext>) {
        val context = contextSupplier.get()

        // The string keys are turned into items before the task is queued. The queued task then
        // assigns both fields of ClientMerchantConfig together.
        val bankItemsItems = CobbleDollars.getItemMapFromResourceLocationMap(bankItems)

        context.queue {
            ClientMerchantConfig.defaultMerchantShop = cobbleMerchantOffers
            ClientMerchantConfig.bankItems = bankItemsItems
        }
    }
}
