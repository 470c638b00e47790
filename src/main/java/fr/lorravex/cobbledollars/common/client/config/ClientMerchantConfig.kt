/*
 * Holds client-side shop and bank data in a mutable singleton whose two fields start empty until
 * something reassigns them.
 */
package fr.lorravex.cobbledollars.common.client.config

import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import net.minecraft.world.item.Item

object ClientMerchantConfig {

    var defaultMerchantShop: CobbleMerchantOffers = CobbleMerchantOffers()

    var bankItems: Map<Item, Int> = HashMap()

}
