package fr.lorravex.cobbledollars.common.client

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.client.config.CobbleDollarsClientConfig
import fr.lorravex.cobbledollars.common.client.gui.CobbleDollarsGuiUtils
import fr.lorravex.cobbledollars.common.client.renderer.CobbleMerchantRenderer
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateEditorModePacket
import fr.lorravex.cobbledollars.common.world.entity.CobbleDollarsEntities
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems

import java.io.File
import java.io.FileReader
import java.io.FileWriter

import net.minecraft.client.DeltaTracker
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.world.InteractionHand

object CobbleDollarsClient {
    private const val CONFIG_PATH = "config/cobbledollars-client.json"

    var config = CobbleDollarsClientConfig()

    fun init(implementation: CobbleDollarsClientImplementation) {
        loadConfig()
        implementation.registerEntityRenderer(CobbleDollarsEntities.COBBLE_MERCHANT, ::CobbleMerchantRenderer)
    }

    private val configFile: File
        get() = File(Minecraft.getInstance().gameDirectory, CONFIG_PATH)

    /**
     * A missing file is written with the defaults; an unreadable one is logged and the defaults
     * are kept.
     */
    fun loadConfig() {
        val file = configFile
        if (!file.exists()) {
            saveConfig()
            return
        }

        try {
            FileReader(file).use { reader ->
                config = CobbleDollarsClientConfig.GSON.fromJson(reader, CobbleDollarsClientConfig::class.java)
                    ?: CobbleDollarsClientConfig()
            }
        } catch (e: Exception) {
            CobbleDollars.LOGGER.error("Unable to read CobbleDollars client config '${file.path}'")
            e.printStackTrace()
        }
    }

    fun saveConfig() {
        val file = configFile
        try {
            file.parentFile.mkdirs()
            FileWriter(file).use { writer ->
                CobbleDollarsClientConfig.GSON.toJson(config, writer)
            }
        } catch (e: Exception) {
            CobbleDollars.LOGGER.error("Unable to save CobbleDollars client config '${file.path}'")
            e.printStackTrace()
        }
    }

    /**
     * Draws the player's balance in the corner the config names, e.g. "top left"; anything
     * without "top" is drawn at the bottom and anything without "left" on the right.
     */
    @Suppress("UNUSED_PARAMETER")
    fun beforeChatRender(guiGraphics: GuiGraphics, partialTick: DeltaTracker) {
        val minecraft = Minecraft.getInstance()
        // Skip drawing while the HUD is hidden
        if (minecraft.options.hideGui || minecraft.player == null) return

        val position = config.overlayPosition.lowercase()
        val x = if ("left" in position) 4 else guiGraphics.guiWidth() - CobbleDollarsGuiUtils.TEXTURE_WIDTH - 4
        val y = if ("top" in position) 4 else guiGraphics.guiHeight() - CobbleDollarsGuiUtils.TEXTURE_HEIGHT - 4

        CobbleDollarsGuiUtils.drawCobbleDollarsElement(guiGraphics, x, y, false)
    }

    /**
     * Sneak-scrolling with the omnitool in the main hand switches its mode: scrolling down goes
     * to the next mode, up to the previous one, wrapping around. Returns true when the scroll was
     * used, so the hotbar selection is left alone.
     */
    fun onMouseScroll(scrollDeltaY: Double): Boolean {
        val player = Minecraft.getInstance().player ?: return false
        if (!player.isShiftKeyDown || scrollDeltaY == 0.0) return false

        val handItem = player.getItemInHand(InteractionHand.MAIN_HAND)
        if (!handItem.`is`(CobbleDollarsItems.COBBLE_DOLLARS_OMNITOOL)) return false
        val mode = handItem.get(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE) ?: return false

        val modes = CobbleDollarsOmnitoolMode.entries
        val step = if (scrollDeltaY < 0) 1 else -1
        val newMode = modes[(mode.ordinal + step).mod(modes.size)]

        // Set on the client at once so the name shows the new mode; the server does the same.
        handItem.set(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE, newMode)
        CobbleDollarsNetwork.sendToServer(UpdateEditorModePacket(newMode))
        return true
    }
}
