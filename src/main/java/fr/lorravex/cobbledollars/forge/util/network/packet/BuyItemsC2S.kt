/*
 * Carries a purchase of up to four stacks of one item for a price. The client-side constructor
 * splits one stack across four slots, the buffer constructor and toBytes move the price and the
 * four stacks over the network, and handle checks the purchase on the server, gives the items,
 * charges the price and sends the new balance back.
 */
package fr.lorravex.cobbledollars.forge.util.network.packet

import fr.lorravex.cobbledollars.common.client.gui.screen.MerchantItems
import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsDataProvider
import fr.lorravex.cobbledollars.forge.util.network.ModMessages
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

class BuyItemsC2S {
    private var price: Int = 0
    /**
     * Always holds exactly four entries, which start as ItemStack.f_41583_, because both encoding
     * and decoding walk four slots.
     */
    private var items: ArrayList<ItemStack> = ArrayList(4)

    constructor(price: Int, items: ItemStack) {
        for (i in 0 until 4) {
            this.items.add(i, ItemStack.f_41583_)
        }
        this.price = price
        // Splits the stack into up to four stacks of at most 64 items
        val fullStack: ItemStack = items.m_41777_()
        fullStack.m_41764_(64)
        val remainder: ItemStack = items.m_41777_()
        if (items.m_41613_() <= 64) {
            this.items[0] = items.m_41777_()
        } else {
            for (i in 1 until 4) {
                // For example, a count of 150 fits only the range for i = 2 (129 to 192), so slots
                // 0 and 1 get fullStack and slot 2 gets remainder after m_41774_(128).
                if (64 * i + 1 <= items.m_41613_() && items.m_41613_() <= 64 * i + 64) {
                    for (j in 1..i) {
                        this.items[i - j] = fullStack
                    }
                    remainder.m_41774_(64 * i)
                    this.items[i] = remainder
                }
            }
        }
    }

    constructor(buf: FriendlyByteBuf) {
        for (i in 0 until 4) this.items.add(i, ItemStack.f_41583_)
        this.price = buf.readInt()
        // Reads the four stacks after the price, matching the order in which toBytes writes them.
        for (i in 0 until 4) this.items[i] = buf.m_130267_()
    }

    fun toBytes(buf: FriendlyByteBuf) {
        buf.writeInt(price)
        items.forEach { buf.writeItemStack(it, false) }
    }

    fun handle(supplier: Supplier<NetworkEvent.Context>): Boolean {
        val context = supplier.get()
        context.enqueueWork {
            val player: ServerPlayer? = context.sender
            player?.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)?.ifPresent { cobbleDollarsData ->
                // The price must be what the merchant's trades ask for that many of the first stack's
                // item, and plain stacks of that item are given, whatever else the client sent.
                val item = items[0].m_41720_()
                val count = items.sumOf { it.m_41613_() }
                // The price is compared with a Long product, so a large count cannot wrap around;
                // with a trade value of 10 and a count of 150, only a price of 1500 is accepted.
                // The last test needs at least as many f_35974_ entries meeting m_41619_ as there
                // are sent stacks that do not meet it.
                if (MerchantItems.getMerchantTrades().values.any { it[item]?.toLong()?.times(count) == price.toLong() }
                    && cobbleDollarsData.getCobbleDollars() >= price
                    && player.m_150109_().f_35974_.count { it.m_41619_() } >= items.count { !it.m_41619_() }) {
                    for (itemStack in items) player.m_36356_(ItemStack(item, itemStack.m_41613_()))
                    cobbleDollarsData.subCobbleDollars(price)
                    ModMessages.sendToClient(CobbleDollarsDataS2C(cobbleDollarsData.getCobbleDollars()), player)
                }
            }
        }
        return true
    }
}
