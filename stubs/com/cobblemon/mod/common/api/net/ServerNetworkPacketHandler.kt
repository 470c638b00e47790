// Stand-in for Cobblemon's ServerNetworkPacketHandler (the game is not served by any registry here).
package com.cobblemon.mod.common.api.net

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

/**
 * Handles a packet the server got from a player.
 */
fun interface ServerNetworkPacketHandler<T : NetworkPacket<T>> {
    fun handle(packet: T, server: MinecraftServer, player: ServerPlayer)
}
