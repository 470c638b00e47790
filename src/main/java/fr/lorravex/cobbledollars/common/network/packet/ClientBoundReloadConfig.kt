/*
 * Tells the client to reload its config. The packet has no payload, so encode and the buf
 * constructor do nothing, and apply only queues a call to CobbleDollarsClient.loadConfig.
 */
package fr.lorravex.cobbledollars.common.network.packet

import dev.architectury.networking.NetworkManager

import fr.lorravex.cobbledollars.common.client.CobbleDollarsClient

import java.util.function.Supplier

import net.minecraft.network.FriendlyByteBuf

class ClientBoundReloadConfig {
    constructor()

    constructor(buf: FriendlyByteBuf) {}

    fun encode(buf: FriendlyByteBuf) {}

    fun apply(contextSupplier: Supplier<NetworkManager.PacketContext>) {
        val context = contextSupplier.get()

        context.queue {
            CobbleDollarsClient.loadConfig()
        }
    }
}
