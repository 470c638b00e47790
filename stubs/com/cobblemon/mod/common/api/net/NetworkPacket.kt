// Stand-in for Cobblemon's NetworkPacket (the game is not served by any registry here).
package com.cobblemon.mod.common.api.net

import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.neoforged.neoforge.network.PacketDistributor

/**
 * A packet identified by its id, which writes itself into a buffer; it travels as a NeoForge
 * payload.
 */
interface NetworkPacket<T : NetworkPacket<T>> : CustomPacketPayload {
    val id: ResourceLocation

    fun encode(buffer: RegistryFriendlyByteBuf)

    override fun type(): CustomPacketPayload.Type<T> = CustomPacketPayload.Type(id)

    fun sendToPlayer(player: ServerPlayer) = PacketDistributor.sendToPlayer(player, this)

    fun sendToServer() = PacketDistributor.sendToServer(this)
}
