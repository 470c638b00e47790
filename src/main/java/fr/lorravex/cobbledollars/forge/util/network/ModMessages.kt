/*
 * Builds one Forge SimpleChannel and registers four packet types on it, one sent to the client and
 * three sent to the server, then offers send helpers that wrap the channel. register must run
 * before either send helper, because INSTANCE is lateinit and reading it earlier throws. Each
 * packet's id comes from the order of registration, so both sides must register the same types in
 * the same order.
 */
package fr.lorravex.cobbledollars.forge.util.network

import fr.lorravex.cobbledollars.forge.util.network.packet.BuyEmeraldsC2S
import fr.lorravex.cobbledollars.forge.util.network.packet.BuyItemsC2S
import fr.lorravex.cobbledollars.forge.util.network.packet.CobbleDollarsDataS2C
import fr.lorravex.cobbledollars.forge.util.network.packet.SellEmeraldsC2S
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.NetworkDirection
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.PacketDistributor
import net.minecraftforge.network.simple.SimpleChannel

@Suppress("UNUSED")
class ModMessages {
    companion object {
        private lateinit var INSTANCE: SimpleChannel
        /**
         * Next id to hand out; id returns the current value and then increments it, giving 0, 1, 2
         * and 3 to the four types below in that order.
         */
        private var packetID: Int = 0

        private fun id(): Int {
            return packetID++
        }

        fun register() {
            // Both acceptance checks return true, so a remote side reporting any protocol version,
            // not only 1.0, is accepted.
            INSTANCE = NetworkRegistry.ChannelBuilder.named(ResourceLocation("cobbledollars", "messages"))
                .networkProtocolVersion {
                    "1.0"
                }
                .clientAcceptedVersions { true }
                .serverAcceptedVersions { true }
                .simpleChannel()

            // Each registration pairs a decoding constructor with toBytes, and consumerMainThread
            // runs the packet's handle on the main thread; each of the four handles returns true.
            INSTANCE.messageBuilder(
                CobbleDollarsDataS2C::class.java, id(), NetworkDirection.PLAY_TO_CLIENT
            ).decoder(::CobbleDollarsDataS2C).encoder(CobbleDollarsDataS2C::toBytes).consumerMainThread { msg, ctx ->
                msg.handle(ctx)
            }.add()

            INSTANCE.messageBuilder(
                BuyItemsC2S::class.java, id(), NetworkDirection.PLAY_TO_SERVER
            ).decoder(::BuyItemsC2S).encoder(BuyItemsC2S::toBytes).consumerMainThread { msg, ctx ->
                msg.handle(ctx)
            }.add()

            INSTANCE.messageBuilder(
                BuyEmeraldsC2S::class.java, id(), NetworkDirection.PLAY_TO_SERVER
            ).decoder(::BuyEmeraldsC2S).encoder(BuyEmeraldsC2S::toBytes).consumerMainThread { msg, ctx ->
                msg.handle(ctx)
            }.add()

            INSTANCE.messageBuilder(
                SellEmeraldsC2S::class.java, id(), NetworkDirection.PLAY_TO_SERVER
            ).decoder(::SellEmeraldsC2S).encoder(SellEmeraldsC2S::toBytes).consumerMainThread { msg, ctx ->
                msg.handle(ctx)
            }.add()
        }

        /**
         * Sends only to the given player's connection.
         */
        fun <MSG> sendToClient(message: MSG, player: ServerPlayer) {
            INSTANCE.send(PacketDistributor.PLAYER.with { player }, message)
        }

        fun <MSG> sendToServer(message: MSG) {
            INSTANCE.sendToServer(message)
        }
    }
}
