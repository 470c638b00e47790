/*
 * Draws a clickable category tab for the shop screen. The name is capitalised once at construction
 * and trimmed until it fits 34 pixels. Nothing here changes the tab's active state except
 * toggleTab, which its owner calls. That state controls both the highlight drawn behind the name
 * and whether a click plays a sound.
 */
package fr.lorravex.cobbledollars.common.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.Button
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

/**
 * Height 13 is half of TEXTURE_HEIGHT, which matches the half of the texture that render draws.
 */
class ShopCategoryWidget(
    x: Int, y: Int, categoryName: String, onPress: OnPress,
) : Button(x, y, TEXTURE_WIDTH, 13, Component.literal(categoryName), onPress, DEFAULT_NARRATION) {

    companion object {
        private val textureLocation =
            ResourceLocation(
                "cobbledollars", "textures/gui/shop/category_tab.png"
            )
        const val TEXTURE_WIDTH = 50
        /**
         * The sheet is 26 pixels tall, and render only shows its top 13 rows.
         */
        const val TEXTURE_HEIGHT = 26

        const val NAME_MAX_WIDTH = 34
    }

    private var isActive: Boolean = false
    private var displayCategoryName: String

    init {
        // Name max width is 34, when exceeded, it is trimmed until it fits
        var font = Minecraft.getInstance().font

        // Only the first character is changed, so "pokeballs" becomes "Pokeballs". An empty name
        // is kept as it is.
        displayCategoryName = if (categoryName.isNotEmpty()) {
            categoryName[0]
                .let { if (it.isLowerCase()) it.titlecase() else it.toString() }
                .plus(categoryName.substring(1))
        } else categoryName

        // Max length is 16 characters
        for (i in 16 downTo 1) {
            // At most 16 characters are kept, and one more is dropped each time the name is still
            // wider than 34 pixels. If every prefix is too wide, the loop ends with one character.
            displayCategoryName = displayCategoryName.take(i)
            if (font.width(displayCategoryName) <= NAME_MAX_WIDTH) {
                break
            }
        }
    }

    /**
     * super.render is never called, so no vanilla button background is drawn.
     */
    override fun render(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTicks: Float) {
        if (isActive) {
            guiGraphics.blit(
                textureLocation,
                x,
                y,
                0f,
                0f,
                TEXTURE_WIDTH,
                TEXTURE_HEIGHT / 2,
                TEXTURE_WIDTH,
                TEXTURE_HEIGHT
            )
        }

        var font = Minecraft.getInstance().font
        guiGraphics.drawCenteredString(
            font,
            displayCategoryName,
            x + (TEXTURE_WIDTH / 2),
            y + 4,
            0xFFFFFF
        )
    }

    override fun playDownSound(soundManager: SoundManager) {
        // Clicking the tab that is already active makes no sound.
        if (!isActive) {
            soundManager.play(SimpleSoundInstance.forUI(CobblemonSounds.GUI_CLICK, 1.0f))
        }
    }

    fun toggleTab(state: Boolean) {
        isActive = state
    }
}
