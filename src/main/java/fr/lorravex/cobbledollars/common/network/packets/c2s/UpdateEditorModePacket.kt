/*
 * Sends a chosen omnitool mode as a single enum value, which decode rebuilds into a new packet.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import net.minecraft.network.RegistryFriendlyByteBuf

class UpdateEditorModePacket(val newMode: CobbleDollarsOmnitoolMode) : NetworkPacket<UpdateEditorModePacket> {
    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        // writeEnum stores the constant's ordinal, so both sides need the same enum constant order
        // for the mode to decode correctly.
        buffer.writeEnum(newMode)
    }

    companion object {
        val ID = cobbleDollarsResource("update_editor_mode")

        fun decode(buffer: RegistryFriendlyByteBuf): UpdateEditorModePacket {
            // The class is passed so the stored ordinal can be mapped back to a
            // CobbleDollarsOmnitoolMode constant.
            val newMode = buffer.readEnum(CobbleDollarsOmnitoolMode::class.java)
            return UpdateEditorModePacket(newMode)
        }
    }
}
