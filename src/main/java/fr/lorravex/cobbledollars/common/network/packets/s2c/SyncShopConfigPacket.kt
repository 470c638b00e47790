/*
 * Sends a shop and a bank together from server to client, with no menu id or holder UUID attached.
 * Both travel through their ref stream codecs, shop before bank.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readBank
import fr.lorravex.cobbledollars.common.utils.extensions.readShop
import fr.lorravex.cobbledollars.common.utils.extensions.writeBank
import fr.lorravex.cobbledollars.common.utils.extensions.writeShop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.network.RegistryFriendlyByteBuf

class SyncShopConfigPacket(
    val shopRef: CobbleDollarsShopHolder.ShopRef,
    val bankRef: CobbleDollarsShopHolder.BankRef
) : NetworkPacket<SyncShopConfigPacket> {
    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        // The ref's stream codec decides how each ref is laid out in bytes; this packet only fixes
        // the order of the two refs.
        buffer.writeShop(shopRef)
        buffer.writeBank(bankRef)
    }

    companion object {
        val ID = cobbleDollarsResource("sync_shop_config")

        fun decode(buf: RegistryFriendlyByteBuf): SyncShopConfigPacket {
            // Arguments are read left to right: shop, then bank, as encode writes them.
            return SyncShopConfigPacket(buf.readShop(), buf.readBank())
        }
    }
}
