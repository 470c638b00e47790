/*
 * Tells the client that the stock of one ingredient has changed. Three indices locate it inside
 * the merchant's shop, followed by the new stock and the merchant's UUID. All four numbers are
 * VarInts, read back in the order they were written.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class UpdateStockPacket(
    val categoryIndex: Int,
    val offerIndex: Int,
    val ingredientIndex: Int,
    val newStock: Int,
    val merchantUUID: UUID
) : NetworkPacket<UpdateStockPacket> {
    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeVarInt(categoryIndex)
        buffer.writeVarInt(offerIndex)
        buffer.writeVarInt(ingredientIndex)
        // Sent as a VarInt, so small counts stay short: 64 takes one byte and 200 takes two.
        buffer.writeVarInt(newStock)
        buffer.writeUUID(merchantUUID)
    }

    companion object {
        val ID = cobbleDollarsResource("update_stock")

        fun decode(buffer: RegistryFriendlyByteBuf): UpdateStockPacket {
            val categoryIndex = buffer.readVarInt()
            val offerIndex = buffer.readVarInt()
            val ingredientIndex = buffer.readVarInt()
            val newStock = buffer.readVarInt()
            val merchantUUID = buffer.readUUID()

            return UpdateStockPacket(categoryIndex, offerIndex, ingredientIndex, newStock, merchantUUID)
        }
    }
}
