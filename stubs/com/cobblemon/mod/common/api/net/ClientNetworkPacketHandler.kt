// Stand-in for Cobblemon's ClientNetworkPacketHandler (the game is not served by any registry here).
package com.cobblemon.mod.common.api.net

import net.minecraft.client.Minecraft

/**
 * Handles a packet the client got from the server.
 */
fun interface ClientNetworkPacketHandler<T : NetworkPacket<T>> {
    fun handle(packet: T, client: Minecraft)
}
