/*
 * Opens or refreshes a shop screen on the client. It carries the container id, the shop, whether a
 * merchant holds it, the holder's UUID and whether the screen opens for editing. These five fields
 * go in a fixed order, and decode reads them back through one constructor call.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readShop
import fr.lorravex.cobbledollars.common.utils.extensions.writeShop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class SyncShopPacket(
    val containerId: Int,
    val shopRef: CobbleDollarsShopHolder.ShopRef,
    val hasMerchant: Boolean,
    val merchantUUID: UUID,
    val isEditMode: Boolean
) : NetworkPacket<SyncShopPacket> {
    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeVarInt(containerId)
        buffer.writeShop(shopRef)
        buffer.writeBoolean(hasMerchant)
        buffer.writeUUID(merchantUUID)
        // isEditMode comes last; any new field must be added to encode and to decode at the same
        // position.
        buffer.writeBoolean(isEditMode)
    }

    companion object {
        val ID = cobbleDollarsResource("sync_shop")

        fun decode(buf: RegistryFriendlyByteBuf): SyncShopPacket {
            // Arguments are read left to right, in the order encode writes them.
            return SyncShopPacket(buf.readVarInt(), buf.readShop(), buf.readBoolean(), buf.readUUID(), buf.readBoolean())
        }
    }
}
