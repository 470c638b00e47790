/*
 * Sends an edited shop from client to server for the holder with the given UUID. The shop goes
 * through ShopRef's stream codec by way of writeShop and readShop, and the UUID follows it, so
 * decode must read in that order.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readShop
import fr.lorravex.cobbledollars.common.utils.extensions.writeShop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class UpdateMerchantShopPacket(
    val shopRef: CobbleDollarsShopHolder.ShopRef,
    val merchantUUID: UUID
) : NetworkPacket<UpdateMerchantShopPacket> {
    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        // Shop first: its length varies, and the UUID after it can only be read once the shop has
        // been fully consumed.
        buffer.writeShop(shopRef)
        buffer.writeUUID(merchantUUID)
    }

    companion object {
        val ID = cobbleDollarsResource("update_merchant_shop")

        fun decode(buf: RegistryFriendlyByteBuf): UpdateMerchantShopPacket {
            // Arguments are read left to right: shop, then UUID, as encode writes them.
            return UpdateMerchantShopPacket(buf.readShop(), buf.readUUID())
        }
    }
}
