/*
 * Client-side merchant whose shop starts as the client config's default shop and whose UUID is
 * random per instance; both can be reassigned later.
 */
package fr.lorravex.cobbledollars.common.world.entity

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.world.item.trading.ICobbleMerchant
import fr.lorravex.cobbledollars.common.api.shop.Shop

import java.util.UUID

class ClientSideCobbleMerchant : ICobbleMerchant {
    override var shop: Shop = ClientShopConfig.defaultShop.shop

    override var merchantUUID: UUID = UUID.randomUUID()
}
