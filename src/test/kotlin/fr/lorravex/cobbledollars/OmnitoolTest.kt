/*
 * Drives the omnitool item through its modes on two merchants. It copies one merchant's shop and
 * pastes it onto another, clears the copy, and refuses players below permission level 2. It also
 * saves a shop to a JSON file and cycles the modes with sneak-scroll. spawnTwo gives each test one
 * merchant that owns the gems shop and one that does not. Scroll actions step the mode from the
 * one the item starts in, so each test's scrolls decide which mode its use actions run.
 */
package fr.lorravex.cobbledollars

import com.google.gson.JsonParser
import com.mojang.serialization.JsonOps

import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode
import fr.lorravex.cobbledollars.common.world.entity.npc.CobbleMerchant
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

import java.nio.file.Files

import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse

import net.minecraft.client.gui.screens.Screen
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.storage.LevelResource

import org.junit.jupiter.api.Test

class OmnitoolTest : GameTest() {
    /**
     * One category holding a diamond at 7: this is the shop that is copied, pasted, saved and
     * compared below.
     */
    private val gems = Shop(Category("Gems", listOf(Offer(ItemStack(Items.DIAMOND), 7.toBigInteger()))))

    /**
     * Spawns two merchants, the first with its own shop; `use 2` reaches the first, `use` the second.
     */
    private fun spawnTwo(): Pair<CobbleMerchant, CobbleMerchant> {
        // op 4 grants the level the tool needs, and sneak off clears any sneak a previous test
        // left on.
        play("spawn cobbledollars:cobble_merchant", "spawn cobbledollars:cobble_merchant", "op 4", "sneak off")
        val (first, second) = game.player.serverLevel().allEntities.filterIsInstance<CobbleMerchant>().takeLast(2)
        first.shopRef = ShopRef.Inline(gems)
        return first to second
    }

    @Test
    fun `a shop copied from one merchant and pasted onto another is sold by the other`() {
        val (_, second) = spawnTwo()
        // scroll -1 steps from the starting Edit Shop mode to Copy/Paste Shop. Sneak-use on the
        // first merchant copies and plain use on the second pastes, then the empty hand opens the
        // second merchant's shop as a trader.
        val seen = play(
            "hold cobbledollars:cobbledollars_omnitool", "sneak on", "scroll -1", "use 2", "sneak off", "use", "hud",
            "hold minecraft:air", "use", "screen", "close"
        )
        assertContains(seen, "[action bar] Shop copied\n[action bar] Shop pasted")
        assertContains(seen, "\"CobbleDollars Omnitool (Copy/Paste Shop)\" glint")
        assertContains(seen, "shadow \"Gems\"")
        assertContains(seen, "item (134,41) minecraft:diamond")
        // The second merchant now holds an inline shop equal to gems.
        assertEquals(gems, (second.shopRef as ShopRef.Inline).value)
    }

    @Test
    fun `the tooltip names the stored shop and the player's keys`() {
        spawnTwo()
        play("hold cobbledollars:cobbledollars_omnitool", "sneak on", "scroll -1", "use 2", "sneak off")
        val tooltip = Screen.getTooltipFromItem(game.minecraft, game.minecraft.player!!.mainHandItem).map { it.string }
        // "1 offers in 1 categories" counts the single offer and the single category of the gems
        // shop.
        assertEquals(
            listOf(
                "CobbleDollars Omnitool (Copy/Paste Shop)", "[Right Button] on a merchant to paste the copied shop",
                "Custom shop: 1 offers in 1 categories", "", "[Left Shift + Right Button] in the air to clear the copied shop",
                "", "[Left Shift + Scroll] to switch mode"
            ), tooltip
        )
    }

    @Test
    fun `paste refuses with nothing stored, also once sneak-use in the air cleared it`() {
        val (_, second) = spawnTwo()
        // After the copy, use 0 while sneaking clears it, so the paste finds nothing; a second
        // scroll -1 moves to Copy/Paste Bank, whose paste finds no bank either.
        val seen = play(
            "hold cobbledollars:cobbledollars_omnitool", "sneak on", "scroll -1", "use 2", "use 0", "sneak off", "use",
            "sneak on", "scroll -1", "sneak off", "use"
        )
        assertContains(seen, "[action bar] Shop copied\n[action bar] No shop copied\n[action bar] No bank copied")
        // The second merchant still holds the empty inline Shop it had when spawned.
        assertEquals(Shop(), (second.shopRef as ShopRef.Inline).value)
    }

    @Test
    fun `below permission level 2 the tool refuses and changes nothing`() {
        spawnTwo()
        // A plain use in the starting Edit Shop mode would open the editor, so the absence of an
        // opened screen shows that the refusal held.
        val refused = play("op 1", "hold cobbledollars:cobbledollars_omnitool", "use 2", "sneak on", "scroll -1", "use 2", "sneak off")
        val allowed = play("op 2", "sneak on", "use 2", "sneak off")
        assertEquals(2, refused.lines().count { it == "[action bar] You are not allowed to use the [CobbleDollars Omnitool]" })
        assertFalse("[screen opened]" in refused)
        // Level 2 is enough for the same sneak-use to copy.
        assertContains(allowed, "[action bar] Shop copied")
    }

    @Test
    fun `save writes the shop to a new file that reads back as the same shop`() {
        spawnTwo()
        // scroll 1 steps backward, from Edit Shop to the last mode, Save Shop.
        val seen = play("hold cobbledollars:cobbledollars_omnitool", "sneak on", "scroll 1", "use 2", "sneak off")
        val name = Regex("""\[chat] Shop saved as \[(.+\.json)]""").find(seen)!!.groupValues[1]
        val file = game.server.getWorldPath(LevelResource.GENERATED_DIR).resolve("cobbledollarsshops").resolve(name)
        // Item stacks decode through registries, so the codec reads with ops built from the
        // server's registry access.
        val ops = game.server.registryAccess().createSerializationContext(JsonOps.INSTANCE)
        assertEquals(gems, Shop.DIRECT_CODEC.parse(ops, JsonParser.parseString(Files.readString(file))).getOrThrow())
        // A plain use in Save Shop mode prints nothing.
        assertEquals("", play("use 2"))
    }

    @Test
    fun `sneak-scroll goes through the four modes and wraps, on the server too`() {
        play("hold cobbledollars:cobbledollars_omnitool", "sneak on")
        // Each scroll -1 is checked twice: the mode name in the HUD, and the mode component stored
        // on the server player's item.
        val modes = (1..4).map {
            val name = Regex("""Omnitool \((.+?)\)""").find(play("scroll -1", "hud"))!!.groupValues[1]
            name to game.player.mainHandItem.get(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE)
        }
        play("sneak off")
        // The expected modes are the entries after the first one, with EDIT_SHOP closing the
        // cycle, so four steps go all the way round.
        assertEquals(
            listOf("Copy/Paste Shop", "Copy/Paste Bank", "Save Shop", "Edit Shop")
                .zip(CobbleDollarsOmnitoolMode.entries.drop(1) + CobbleDollarsOmnitoolMode.EDIT_SHOP), modes
        )
    }
}
