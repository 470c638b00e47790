/*
 * Edits merchant shops through the omnitool's editor screen and the update handler, then checks
 * the result as a trader sees it. Edits survive a relog and reach another player's open shop
 * screen. Only the edited merchant gets its own shop, while the others keep the default. A carried
 * item becomes a new category's first offer, and an editor who lost permission changes nothing.
 * Tests take the last merchant from merchants as the one they just spawned.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.network.handlers.server.UpdateMerchantShopHandler
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateMerchantShopPacket
import fr.lorravex.cobbledollars.common.world.entity.npc.CobbleMerchant
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import java.math.BigInteger
import java.util.UUID
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse

import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

import org.junit.jupiter.api.Test

class ShopEditTest : GameTest() {
    private fun merchants() = game.server.overworld().getAllEntities().filterIsInstance<CobbleMerchant>()

    /**
     * Each press deletes one character, so four presses clear the four digits of the default price
     * 2000 before the new price is typed.
     */
    private fun backspaces(count: Int) = Array(count) { "key backspace" }

    @Test
    fun `the omnitool edits a merchant's shop, which a plain use shows after a relog`() {
        val editor = play("hold cobbledollars:cobbledollars_omnitool", "spawn cobbledollars:cobble_merchant", "use", "screen")
        // The "+" entry appears only in the editor, so finding it shows that edit mode opened.
        assertContains(editor, "\"+\"")
        // Adds a category and renames it, then sets the price of the first ball
        play("click 262 28", "click 250 30", "click 290 45", *backspaces(6), "type Gems",
            "click 160 28", "click 150 48", "click 290 45", *backspaces(4), "type 150", "close")
        // The plain use after the relog shows the shop as the server kept it, not what the editor
        // left on the client.
        val seen = play("hold minecraft:air", "relog", "use", "screen", "close")
        assertContains(seen, "\"Gems\"")
        assertContains(seen, "\"150\"")
        assertFalse(seen.contains("\"+\""), "no edit controls outside edit mode")
    }

    @Test
    fun `another trader's open shop follows an edit`() {
        play("hold minecraft:air", "spawn cobbledollars:cobble_merchant", "use")
        val editor = ServerPlayer(game.server, game.server.overworld(), UUID.randomUUID(), "Editor")
        // The editor gets operator level 2, and its update reaches the handler directly, for the
        // merchant whose shop the first player has open.
        game.server.playerList.op(editor.uuid, 2)
        val gems = Shop(Category("gems", listOf(Offer(ItemStack(Items.DIAMOND), BigInteger.TEN))))
        UpdateMerchantShopHandler.handle(UpdateMerchantShopPacket(ShopRef.Inline(gems), merchants().last().uuid), game.server, editor)
        // The screen builds its tabs on the first frame after the sync, a frame the game would have drawn already
        assertContains(play("screen", "screen", "close"), "item (134,41) minecraft:diamond")
    }

    @Test
    fun `editing a merchant on the default shop leaves the default to the other merchants`() {
        play("hold cobbledollars:cobbledollars_omnitool", "spawn cobbledollars:cobble_merchant", "use",
            "click 150 48", "click 290 45", *backspaces(4), "type 7", "close")
        val edited = merchants().last()
        val seen = play("hold minecraft:air", "spawn cobbledollars:cobble_merchant", "use", "screen", "close")
        // The edited merchant's first offer now costs 7.
        assertEquals(BigInteger.valueOf(7), edited.shopRef.shop.get(0)!!.offers[0].price)
        // The newly spawned merchant still shows the default first price of 2000, drawn as "2K".
        assertContains(seen, Regex("""\(169,45\) #\w+ "2K""""))
    }

    @Test
    fun `an item carried onto a new category's plus entry becomes its first offer`() {
        game.player.inventory.clearContent()
        val seen = play("hold cobbledollars:cobbledollars_omnitool", "give minecraft:diamond 5", "spawn cobbledollars:cobble_merchant",
            "use", "click 262 28", "click 250 30", "click 155 182", "click 167 45", "close",
            "hold minecraft:air", "use", "click 250 30", "screen", "close")
        // Five diamonds were given, but the new offer holds a single diamond.
        assertContains(seen, "item (134,41) minecraft:diamond x1")
    }

    @Test
    fun `an editor who lost the right to edit changes nothing`() {
        // Level 1 is set after the editor opened, so the edit sent on close is refused; the
        // trailing op 4 restores the level.
        play("hold cobbledollars:cobbledollars_omnitool", "spawn cobbledollars:cobble_merchant", "use", "op 1",
            "click 150 48", "click 290 45", *backspaces(4), "type 7", "close", "op 4")
        // The first offer keeps the default price of 2000.
        assertEquals(BigInteger.valueOf(2000), merchants().last().shopRef.shop.get(0)!!.offers[0].price)
    }
}
