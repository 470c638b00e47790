/*
 * Lets the player choose the corner for the HUD balance with one button that cycles through four
 * positions. Each choice is written straight into CobbleDollarsClient.config, and the file is only
 * saved when the screen closes.
 */
package fr.lorravex.cobbledollars.common.client.gui.screen

import fr.lorravex.cobbledollars.common.client.CobbleDollarsClient
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsGui
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsScreen

import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

/**
 * Edits the client config; closing it, by Done or Escape, saves the file and goes back to the
 * parent screen.
 */
class ClientConfigScreen(private val parent: Screen?) : Screen(cobbleDollarsScreen("client_config")) {

    companion object {
        /**
         * This order sets the cycle: each press moves one step along the list.
         */
        val OVERLAY_POSITIONS = listOf("top left", "top right", "bottom left", "bottom right")
    }

    override fun init() {
        addRenderableWidget(
            Button.builder(overlayPositionMessage()) { button ->
                // An unknown value in the file is followed by "top left".
                val config = CobbleDollarsClient.config
                val index = OVERLAY_POSITIONS.indexOf(config.overlayPosition)
                // "bottom right" is index 3, so (3 + 1) mod 4 gives 0 and the cycle wraps to "top
                // left".
                config.overlayPosition = OVERLAY_POSITIONS[(index + 1).mod(OVERLAY_POSITIONS.size)]
                // The button text was built from the old value, so it is rebuilt by hand.
                button.message = overlayPositionMessage()
            }.bounds(width / 2 - 100, height / 2 - 24, 200, 20).build()
        )
        addRenderableWidget(
            Button.builder(CommonComponents.GUI_DONE) { onClose() }
                .bounds(width / 2 - 100, height / 2 + 4, 200, 20).build()
        )
    }

    private fun overlayPositionMessage(): Component =
        cobbleDollarsGui("overlay_position").append(": ").append(CobbleDollarsClient.config.overlayPosition)

    override fun render(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        super.render(guiGraphics, mouseX, mouseY, partialTick)
        guiGraphics.drawCenteredString(font, title, width / 2, 20, 0xFFFFFF)
    }

    override fun onClose() {
        // The screen keeps no copy of the config, so each press has already changed the live
        // overlay before this save.
        CobbleDollarsClient.saveConfig()
        minecraft?.setScreen(parent)
    }
}
