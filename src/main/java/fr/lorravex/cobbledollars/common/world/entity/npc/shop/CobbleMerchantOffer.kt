/*
 * Represents one shop offer, an item stack with an integer price, and stores it in NBT or a
 * network buffer using matching keys and field order. The compound constructor reads back what
 * createNbt writes, and createFromStream reads what writeToStream writes. The display methods
 * build a name from the item plus a formatted price, colored by whether the viewing player can
 * afford it.
 */
package fr.lorravex.cobbledollars.common.world.entity.npc.shop

import fr.lorravex.cobbledollars.common.client.ICobbleDollarsData
import java.text.DecimalFormat
import net.minecraft.ChatFormatting
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils
import net.minecraft.network.chat.HoverEvent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag

class CobbleMerchantOffer(val item: ItemStack, var price: Int) {

    constructor(nbtCompound: CompoundTag) : this(
        ItemStack.m_41712_(nbtCompound.m_128469_("Item")),
        nbtCompound.m_128451_("Price")
    )

    fun createNbt(): CompoundTag {
        val nbtCompound = CompoundTag()
        nbtCompound.m_128365_("Item", item.m_41739_(CompoundTag()))
        nbtCompound.m_128405_("Price", price)
        return nbtCompound
    }

    /**
     * The item is written before the price, and createFromStream must read them in this same
     * order.
     */
    fun writeToStream(buf: FriendlyByteBuf) {
        buf.m_130055_(item)
        buf.writeInt(price)
    }

    fun getHoverName(player: Player? = null): Component {
        // Green is kept when no player is given or the player is not an ICobbleDollarsData; a
        // balance equal to price also stays green, and only a smaller balance turns it red.
        var color = ChatFormatting.GREEN
        if (player is ICobbleDollarsData) {
            color = if (player.getCobbleDollars() >= price) ChatFormatting.GREEN else ChatFormatting.RED
        }
        // The price is grouped by thousands, so a price of 1234567 is shown as " $ 1,234,567"
        // after the item name.
        return Component.m_237119_()
            .m_7220_(item.m_41786_().m_6881_().m_130940_(item.m_41791_().f_43022_))
            .m_7220_(
                Component.m_237113_(
                    " $ ${
                        DecimalFormat("#,###").format(
                            price
                        )
                    }"
                ).m_130940_(color)
            )
    }

    fun getDisplayName(player: Player? = null): Component {
        val displayComponent = ComponentUtils.m_130748_(getHoverName(player))
        displayComponent.m_130938_ {
            it.m_131144_(HoverEvent(HoverEvent.Action.f_130832_, HoverEvent.ItemStackInfo(this.item)))
        }
        return displayComponent
    }

    fun getTooltipComponents(player: Player? = null, tooltipFlag: TooltipFlag): MutableList<Component> {
        val tooltipComponents = item.m_41651_(player, tooltipFlag)
        // Overwrites the first tooltip line with the priced name and keeps the item's other lines.
        tooltipComponents[0] = getHoverName(player)
        return tooltipComponents
    }

    override fun equals(other: Any?): Boolean {
        return other is CobbleMerchantOffer && ItemStack.m_41728_(other.item, this.item) && other.price == this.price
    }

    override fun hashCode(): Int {
        // Hashes the item, not the stack, so offers that equals matches hash alike.
        var result = item.m_41720_().hashCode()
        result = 31 * result + price
        return result
    }

    companion object {
        fun createFromStream(buf: FriendlyByteBuf): CobbleMerchantOffer {
            // Arguments are evaluated left to right, so the item is read before the price,
            // mirroring writeToStream.
            return CobbleMerchantOffer(buf.m_130267_(), buf.readInt())
        }
    }

}
