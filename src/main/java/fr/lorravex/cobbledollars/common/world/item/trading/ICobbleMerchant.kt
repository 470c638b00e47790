/*
 * Merchant contract exposing a reassignable shop and a reassignable merchant UUID.
 */
package fr.lorravex.cobbledollars.common.world.item.trading

import fr.lorravex.cobbledollars.common.api.shop.Shop

import java.util.UUID

interface ICobbleMerchant {

    var shop: Shop

    var merchantUUID: UUID

}
