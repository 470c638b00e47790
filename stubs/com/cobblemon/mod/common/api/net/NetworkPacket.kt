// Stand-in for Cobblemon's NetworkPacket and its server and client handlers (the game is not served by any registry here).
package com.cobblemon.mod.common.api.net

import net.minecraft.client.Minecraft
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

interface NetworkPacket<T : NetworkPacket<T>> : CustomPacketPayload {
    val id: ResourceLocation

    fun encode(buffer: RegistryFriendlyByteBuf)

    override fun type(): CustomPacketPayload.Type<T> = CustomPacketPayload.Type(id)
}

fun interface ServerNetworkPacketHandler<T : NetworkPacket<T>> {
    fun handle(packet: T, server: MinecraftServer, player: ServerPlayer)
}

fun interface ClientNetworkPacketHandler<T : NetworkPacket<T>> {
    fun handle(packet: T, client: Minecraft)
}
