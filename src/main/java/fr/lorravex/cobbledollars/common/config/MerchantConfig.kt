/*
 * Holds shared mutable merchant offers and an item-to-integer map in companion state.
 */
package fr.lorravex.cobbledollars.common.config

import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import net.minecraft.world.item.Item

class MerchantConfig {
    companion object {
        var cobbleMerchantOffers = CobbleMerchantOffers()
        var bankItems: MutableMap<Item, Int> = hashMapOf()
    }
}
