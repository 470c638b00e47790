/*
 * Sets the mode of the omnitool held in the main hand to the value chosen on the client. It
 * changes the mode only when the held item is the omnitool and already carries the mode component,
 * so this packet cannot add the component to a plain item. Otherwise the packet is ignored.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateEditorModePacket
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand

object UpdateEditorModeHandler : ServerNetworkPacketHandler<UpdateEditorModePacket> {
    override fun handle(packet: UpdateEditorModePacket, server: MinecraftServer, player: ServerPlayer) {
        val handItem = player.getItemInHand(InteractionHand.MAIN_HAND)
        if (!handItem.`is`(CobbleDollarsItems.COBBLE_DOLLARS_OMNITOOL)) return
        // A missing component means the item has no mode to change, so the packet is dropped
        // rather than adding one.
        if (!handItem.has(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE)) return

        handItem.set(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE, packet.newMode)
    }
}
