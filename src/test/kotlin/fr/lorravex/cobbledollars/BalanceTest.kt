/*
 * Drives the game through play actions and checks the CobbleDollars balance end to end. It checks
 * that the server value reaches the client even past the Int range, that it survives a relog and a
 * respawn, and that battle rewards can be turned off or scaled by the config. It also checks the
 * HUD overlay, whose corner the config screen sets and saves. Tests that need exact amounts first
 * reset the balance with zero, and tests that change shared config put it back afterwards.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.client.CobbleDollarsClient
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import java.io.File
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

import org.junit.jupiter.api.Test

class BalanceTest : GameTest() {
    private val background = "blit cobbledollars:textures/ui/cobbledollars_background.png"
    /**
     * max is 2,147,483,647, so two gives of it make 4,294,967,294, which no Int can hold and which
     * the HUD shows compactly as "4.29B".
     */
    private val max = Int.MAX_VALUE

    /** Brings the balance to zero whatever the other tests left. */
    private val zero = Array(3) { "/cobbledollars remove @s $max" }

    /** What the actions added to the server player's balance. */
    private fun paid(vararg actions: String): Long {
        // The server player's balance is read before and after the actions, and the difference is
        // narrowed to Long; the battle rewards checked here stay far inside that range.
        val before = game.player.cobbleDollars
        play(*actions)
        return (game.player.cobbleDollars - before).toLong()
    }

    @Test
    fun `the balance reaches the client beyond Int and survives a relog`() {
        // Starting from zero makes the expected total exactly twice max, on both the server and
        // the client player.
        play(*zero, "/cobbledollars give @s $max", "/cobbledollars give @s $max")
        val expected = (2L * max).toBigInteger()
        assertEquals(expected, game.minecraft.player!!.cobbleDollars)
        // The query and the HUD frame come after the relog, so the values checked from here on
        // went through a fresh login.
        assertContains(play("relog", "/cobbledollars query @s", "hud"), "\"4.29B\"")
        assertEquals(expected, game.player.cobbleDollars)
        assertEquals(expected, game.minecraft.player!!.cobbleDollars)
    }

    @Test
    fun `the balance outlives a respawn`() {
        // The respawn comes before both the HUD frame and the query, so both read the balance
        // after it.
        val seen = play(*zero, "/cobbledollars give @s 1500", "respawn", "hud", "/cobbledollars query @s")
        assertContains(seen, "\"1.5K\"")
        assertContains(seen, "Player has 1.5K")
    }

    @Test
    fun `a won wild battle pays within the code's spread and gives its experience`() {
        game.player.experienceLevel = 0
        game.player.experienceProgress = 0F
        // Levels 50 and 50: 100 * 5 * 3, plus or minus 100 * 3; experience 100 plus or minus 10
        assertTrue(paid("battle wild 50 50") in 1200..1800)
        // Vanilla levels cost 2L+7 points each: 72 points reach level 6, 91 reach level 7 and 112
        // reach level 8, so 90 to 110 points lands on level 6 or 7.
        assertTrue(game.player.experienceLevel in 6..7)
    }

    @Test
    fun `the config's flags and multiplier shape what battles pay`() {
        val config = CobbleDollars.config
        try {
            config.earnCobbleDollarsFromWildPokemon = false
            assertEquals(0, paid("battle wild 50 50"))
            // With only the wild flag off, an NPC battle at the same levels still pays the full
            // 1200..1800 spread.
            assertTrue(paid("battle npc 50 50") in 1200..1800)
            config.earnCobbleDollarsFromNPC = false
            assertEquals(0, paid("battle npc 50 50"))
            config.earnCobbleDollarsFromWildPokemon = true
            config.cobbleDollarsIncomeMultiplier = 10.0
            // 1500 plus or minus 300, times 10, is 15,000 plus or minus 3,000.
            assertTrue(paid("battle wild 50 50") in 12000..18000)
        } finally {
            // The flags and the multiplier live on the shared config object, so they are put back
            // even when an assert above fails.
            config.earnCobbleDollarsFromWildPokemon = true
            config.earnCobbleDollarsFromNPC = true
            config.cobbleDollarsIncomeMultiplier = 1.0
        }
    }

    @Test
    fun `the HUD draws the balance at the bottom right, and nothing while hidden`() {
        CobbleDollarsClient.config.overlayPosition = "bottom right"
        val seen = play(*zero, "/cobbledollars give @s 950", "hud")
        // The background box is 54 by 14 pixels, and the text starts 11 pixels right of its left
        // edge and 3 pixels below its top (380 minus 369, 225 minus 222).
        assertContains(seen, "$background (369,222)-(423,236)")
        assertContains(seen, "text (380,225) #FFFFFF \"950\"")
        // The key is sent on both sides of the captured frame, so only that frame is checked in
        // the hidden state.
        assertFalse(play("key 290", "hud", "key 290").contains(background))
    }

    @Test
    fun `the config screen changes the corner, saves the file and returns`() {
        val file = File(game.minecraft.gameDirectory, "config/cobbledollars-client.json")
        // Written with the default at the start, when it was missing
        assertContains(file.readText(), "\"bottom right\"")
        // Pinning the corner in memory makes the two clicks start from a known state, whatever
        // earlier tests left.
        CobbleDollarsClient.config.overlayPosition = "bottom right"
        val seen = play("config", "click 200 106", "click 200 134", "hud")
        assertContains(seen, "[screen closed] CobbleDollars Settings")
        assertNull(game.minecraft.screen)
        // The background keeps its 54 by 14 size, now 4 pixels in from the top left.
        assertContains(seen, "$background (4,4)-(58,18)")
        assertContains(file.readText(), "\"top left\"")
        // A different corner is set in memory before loadConfig, so reading back "top left" shows
        // the value came from the saved file.
        CobbleDollarsClient.config.overlayPosition = "bottom left"
        CobbleDollarsClient.loadConfig()
        assertEquals("top left", CobbleDollarsClient.config.overlayPosition)
    }
}
