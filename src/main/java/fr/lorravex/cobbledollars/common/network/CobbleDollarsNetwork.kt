/*
 * Registers every CobbleDollars payload with NeoForge and provides the calls that send them. Each
 * registration pairs a packet id with a stream codec built from the packet's own encode and its
 * companion decode. It also wraps the Cobblemon handler in a NeoForge payload handler.
 * Client-to-server handlers receive the sending ServerPlayer and its server, and server-to-client
 * handlers receive the Minecraft client instance. register must run during
 * RegisterPayloadHandlersEvent, before any of the send functions are used.
 */
package fr.lorravex.cobbledollars.common.network

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.network.handlers.client.SyncBankHandler
import fr.lorravex.cobbledollars.common.network.handlers.client.SyncShopConfigHandler
import fr.lorravex.cobbledollars.common.network.handlers.client.SyncShopHandler
import fr.lorravex.cobbledollars.common.network.handlers.client.UpdateStockHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.BuyHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.CloseShopHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.OpenBankHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.OpenShopHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.SellHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.UpdateEditorModeHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.UpdateMerchantShopHandler
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.CloseShopPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenBankPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenShopPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateEditorModePacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateMerchantShopPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncBankPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.UpdateStockPacket

import net.minecraft.client.Minecraft
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.neoforged.neoforge.network.PacketDistributor
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent
import net.neoforged.neoforge.network.registration.PayloadRegistrar

/**
 * Every packet of the mod, each with its decoder and its handler, registered under one version
 * for both sides.
 */
object CobbleDollarsNetwork {
    /**
     * Both sides register under this string, and the codecs read fields purely by position. Any
     * change to a packet's byte layout therefore needs both sides to change together.
     */
    private const val PROTOCOL_VERSION = "1"

    /**
     * Listens on the mod bus.
     */
    fun register(event: RegisterPayloadHandlersEvent) {
        // Every payload registered below shares this registrar and so this version.
        val registrar = event.registrar(PROTOCOL_VERSION)

        // Client to server
        registrar.registerServer(OpenShopPacket.ID, OpenShopPacket::decode, OpenShopHandler)
        // Ids come from cobbleDollarsResource, so each lives in the mod's namespace, e.g.
        // cobbledollars:buy.
        registrar.registerServer(OpenBankPacket.ID, OpenBankPacket::decode, OpenBankHandler)
        registrar.registerServer(BuyPacket.ID, BuyPacket::decode, BuyHandler)
        registrar.registerServer(SellPacket.ID, SellPacket::decode, SellHandler)
        registrar.registerServer(CloseShopPacket.ID, CloseShopPacket::decode, CloseShopHandler)
        registrar.registerServer(UpdateMerchantShopPacket.ID, UpdateMerchantShopPacket::decode, UpdateMerchantShopHandler)
        registrar.registerServer(UpdateEditorModePacket.ID, UpdateEditorModePacket::decode, UpdateEditorModeHandler)

        // Server to client
        registrar.registerClient(SyncShopPacket.ID, SyncShopPacket::decode, SyncShopHandler)
        // These run on the client and hand the decoded packet, together with the client instance,
        // to the handler.
        registrar.registerClient(SyncBankPacket.ID, SyncBankPacket::decode, SyncBankHandler)
        registrar.registerClient(SyncShopConfigPacket.ID, SyncShopConfigPacket::decode, SyncShopConfigHandler)
        registrar.registerClient(UpdateStockPacket.ID, UpdateStockPacket::decode, UpdateStockHandler)
    }

    /**
     * Sends one packet to one connected player; the packet is passed to PacketDistributor
     * directly, with no wrapper.
     */
    fun sendPacketToPlayer(player: ServerPlayer, packet: NetworkPacket<*>) {
        PacketDistributor.sendToPlayer(player, packet)
    }

    /**
     * Same as sendPacketToPlayer under a shorter name.
     */
    fun sendPacket(player: ServerPlayer, packet: NetworkPacket<*>) = sendPacketToPlayer(player, packet)

    /**
     * Client-side only: it writes through the client's connection to its server.
     */
    fun sendToServer(packet: NetworkPacket<*>) {
        PacketDistributor.sendToServer(packet)
    }

    /**
     * The packet encodes itself; the decoder reads the fields back in the same order.
     */
    private fun <T : NetworkPacket<T>> codec(decoder: (RegistryFriendlyByteBuf) -> T): StreamCodec<RegistryFriendlyByteBuf, T> =
        StreamCodec.of<RegistryFriendlyByteBuf, T>({ buffer, packet -> packet.encode(buffer) }, { buffer -> decoder(buffer) })

    /**
     * Wraps a server handler. The payload type is built from the id and the codec from the
     * decoder, and the handler is called with the packet, the player's server and the player.
     */
    private fun <T : NetworkPacket<T>> PayloadRegistrar.registerServer(
        id: ResourceLocation,
        decoder: (RegistryFriendlyByteBuf) -> T,
        handler: ServerNetworkPacketHandler<T>
    ) {
        // The sending player is always a ServerPlayer on the receiving server.
        playToServer(CustomPacketPayload.Type(id), codec(decoder)) { packet, context ->
            val player = context.player() as ServerPlayer
            // Passing player.server gives the handler the server that owns this connection.
            handler.handle(packet, player.server, player)
        }
    }

    /**
     * Client counterpart of registerServer; the context is ignored, and the handler gets the
     * Minecraft client instance.
     */
    private fun <T : NetworkPacket<T>> PayloadRegistrar.registerClient(
        id: ResourceLocation,
        decoder: (RegistryFriendlyByteBuf) -> T,
        handler: ClientNetworkPacketHandler<T>
    ) {
        playToClient(CustomPacketPayload.Type(id), codec(decoder)) { packet, _ ->
            handler.handle(packet, Minecraft.getInstance())
        }
    }
}
