/*
 * Carries a purchase request from client to server. It holds the offer as the client saw it, where
 * that offer sits in the shop, how many to buy and which holder it belongs to. Fields are written
 * in constructor order, and decode reads them back the same way.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class BuyPacket(
    val offer: Offer,
    val categoryIndex: Int,
    val offerIndex: Int,
    val ingredientIndex: Int,
    val amount: Int,
    val merchantUUID: UUID,
    val hasMerchant: Boolean
) : NetworkPacket<BuyPacket> {
    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        // The offer travels whole, so the server can check it still matches the one at these
        // indices before selling.
        Offer.STREAM_CODEC.encode(buffer, offer)
        buffer.writeVarInt(categoryIndex)
        buffer.writeVarInt(offerIndex)
        buffer.writeVarInt(ingredientIndex)
        // Sent as a VarInt, so a negative amount still round-trips, taking five bytes.
        buffer.writeVarInt(amount)
        // Written even when hasMerchant is false, so the layout never varies.
        buffer.writeUUID(merchantUUID)
        buffer.writeBoolean(hasMerchant)
    }

    companion object {
        val ID = cobbleDollarsResource("buy")

        fun decode(buffer: RegistryFriendlyByteBuf): BuyPacket {
            // Reads follow the order encode writes.
            val offer = Offer.STREAM_CODEC.decode(buffer)
            val categoryIndex = buffer.readVarInt()
            val offerIndex = buffer.readVarInt()
            val ingredientIndex = buffer.readVarInt()
            val amount = buffer.readVarInt()
            val merchantUUID = buffer.readUUID()
            val hasMerchant = buffer.readBoolean()

            return BuyPacket(offer, categoryIndex, offerIndex, ingredientIndex, amount, merchantUUID, hasMerchant)
        }
    }
}
