/*
 * Declares the mod's single Architectury network channel and registers six packet types on it. For
 * each type, register binds the class to its encode method, its constructor that reads from a
 * FriendlyByteBuf, and its apply handler, which the channel runs on the receiving side. The
 * ServerBound packets act on the sending player on the server, while the ClientBound ones update
 * the client's merchant state or config.
 */
package fr.lorravex.cobbledollars.common.network

import dev.architectury.networking.NetworkChannel

import fr.lorravex.cobbledollars.common.network.packet.ClientBoundCobbleMerchantShopPacket
import fr.lorravex.cobbledollars.common.network.packet.ClientBoundMerchantConfigPacket
import fr.lorravex.cobbledollars.common.network.packet.ClientBoundReloadConfig
import fr.lorravex.cobbledollars.common.network.packet.ServerBoundBuyItemsPacket
import fr.lorravex.cobbledollars.common.network.packet.ServerBoundSellToBankPacket
import fr.lorravex.cobbledollars.common.network.packet.ServerBoundUpdateCobbleMerchantOffers

import net.minecraft.resources.ResourceLocation

class CobbleDollarsMessages {
    companion object {
        /**
         * The channel id is cobbledollars:networking_channel; both sides create it with the same
         * id so that their packets match.
         */
        val CHANNEL: NetworkChannel = NetworkChannel.create(ResourceLocation("cobbledollars", "networking_channel"))

        /**
         * Must run on both sides before any packet is sent, because the channel can only encode
         * and decode types registered on it.
         */
        fun register() {
            CHANNEL.register(
                ServerBoundSellToBankPacket::class.java,
                ServerBoundSellToBankPacket::encode,
                ::ServerBoundSellToBankPacket,
                ServerBoundSellToBankPacket::apply
            )

            CHANNEL.register(
                ServerBoundBuyItemsPacket::class.java,
                ServerBoundBuyItemsPacket::encode,
                ::ServerBoundBuyItemsPacket,
                ServerBoundBuyItemsPacket::apply
            )

            CHANNEL.register(
                ServerBoundUpdateCobbleMerchantOffers::class.java,
                ServerBoundUpdateCobbleMerchantOffers::encode,
                ::ServerBoundUpdateCobbleMerchantOffers,
                ServerBoundUpdateCobbleMerchantOffers::apply
            )

            CHANNEL.register(
                ClientBoundMerchantConfigPacket::class.java,
                ClientBoundMerchantConfigPacket::encode,
                ::ClientBoundMerchantConfigPacket,
                ClientBoundMerchantConfigPacket::apply
            )

            CHANNEL.register(
                ClientBoundReloadConfig::class.java,
                ClientBoundReloadConfig::encode,
                ::ClientBoundReloadConfig,
                ClientBoundReloadConfig::apply
            )

            CHANNEL.register(
                ClientBoundCobbleMerchantShopPacket::class.java,
                ClientBoundCobbleMerchantShopPacket::encode,
                ::ClientBoundCobbleMerchantShopPacket,
                ClientBoundCobbleMerchantShopPacket::apply
            )
        }
    }
}
