/*
 * Draws a fixed-size sell button whose look and click sound follow the owning BankScreen's
 * canSell(), queried afresh at each render and press.
 */
package fr.lorravex.cobbledollars.common.client.gui.screen.widget

import com.cobblemon.mod.common.CobblemonSounds
import fr.lorravex.cobbledollars.common.client.gui.screen.BankScreen
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsGui
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.Button
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.resources.ResourceLocation

class SellButton(x: Int, y: Int, val bankScreen: BankScreen, onPress: OnPress) :
    Button(x, y, WIDTH, HEIGHT, cobbleDollarsGui("sell"), onPress, DEFAULT_NARRATION) {
    override fun renderWidget(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        // Texture holds three stacked states: normal, hovered, disabled
        val v = if (!bankScreen.canSell()) HEIGHT * 2f else if (isHovered) HEIGHT.toFloat() else 0f
        // Sheet size 31 by 42 makes each 14-pixel row map pixel for pixel.
        guiGraphics.blit(
            TEXTURE_LOCATION,
            x,
            y,
            0f,
            v,
            WIDTH,
            HEIGHT,
            WIDTH,
            3 * HEIGHT
        )
        // x + 15 centers the white label across the 31-pixel width; y + 3 drops it into the
        // 14-pixel row.
        guiGraphics.drawCenteredString(
            Minecraft.getInstance().font,
            cobbleDollarsGui("sell"),
            x + WIDTH / 2,
            y + 3,
            0xFFFFFF
        )
    }

    override fun playDownSound(handler: SoundManager) {
        // Without canSell() the press makes no sound.
        if (bankScreen.canSell()) {
            handler.play(SimpleSoundInstance.forUI(CobblemonSounds.PC_CLICK, 1f))
        }
    }

    companion object {
        val TEXTURE_LOCATION: ResourceLocation = cobbleDollarsResource("textures/gui/shop/buy_button.png")

        const val WIDTH = 31
        const val HEIGHT = 14
    }
}
