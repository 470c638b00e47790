/*
 * Runs the cobbledollars command as an operator and checks its chat lines, the compact amount
 * format and targeting several players. It also checks the command's limits: negative amounts,
 * removal past zero and the permission level that give needs.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import java.math.BigInteger
import java.util.UUID
import kotlin.test.assertContains
import kotlin.test.assertEquals
import net.minecraft.server.level.ServerPlayer
import org.junit.jupiter.api.Test

class CommandTest : GameTest() {
    @Test
    fun `give, query and remove print the lang file's words with compact amounts`() {
        // Removing 999,999,999 empties any balance this test could start with, so the amounts
        // after it are exact.
        play("op 4", "/cobbledollars remove @s 999999999")
        assertContains(play("/cobbledollars give @s 1500"), "[chat] Gave 1.5K CobbleDollars to Player")
        assertContains(play("/cobbledollars query @s"), "[chat] Player has 1.5K CobbleDollars")
        assertContains(play("/cobbledollars remove @s 500"), "[chat] Removed 500 CobbleDollars from Player")
        // 1,500 given less 500 removed leaves 1,000; it is read from the client player, so the
        // sync to the client is covered too.
        assertEquals(1000.toBigInteger(), game.minecraft.player!!.cobbleDollars)

        val other = ServerPlayer(game.server, game.server.overworld(), UUID.randomUUID(), "Other")
        game.server.playerList.placeNewPlayer(other)
        // @a reaches both this player and Other, and 1,234,567 is shown as "1.23M".
        assertContains(play("/cobbledollars give @a 1234567"), "[chat] Gave 1.23M CobbleDollars to 2 players")
        assertEquals(1234567.toBigInteger(), other.cobbleDollars)
        // Removing Other leaves one player on the server for later tests.
        game.server.playerList.remove(other)
    }

    @Test
    fun `negative amounts are refused, remove stops at zero, and give needs level 2`() {
        play("op 4", "/cobbledollars give @s 10")
        val before = game.player.cobbleDollars
        assertContains(play("/cobbledollars give @s -5"), "[chat] The amount cannot be negative")
        assertContains(play("/cobbledollars remove @s -5"), "[chat] The amount cannot be negative")
        assertEquals(before, game.player.cobbleDollars)
        // The message shows the requested 999,999,999 in compact form, while the balance only
        // drops to zero.
        assertContains(play("/cobbledollars remove @s 999999999"), "Removed 1B")
        assertEquals(BigInteger.ZERO, game.player.cobbleDollars)

        // At level 1, give is refused and the balance stays 0; the trailing op 4 restores the
        // level for later tests.
        val seen = play("op 1", "/cobbledollars give @s 10", "/cobbledollars query @s", "op 4")
        assertContains(seen, "[chat] Incorrect argument for command")
        assertContains(seen, "[chat] Player has 0 CobbleDollars")
    }
}
