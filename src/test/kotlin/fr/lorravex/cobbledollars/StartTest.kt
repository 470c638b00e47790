/*
 * Spawns a merchant, uses it and checks that the shop screen opens showing a Poké Ball at (134,41)
 * and the text 2K.
 */
package fr.lorravex.cobbledollars

import kotlin.test.assertContains

import org.junit.jupiter.api.Test

class StartTest : GameTest() {
    @Test
    fun `the merchant spawns and opens its shop screen with the default offers`() {
        val seen = play("spawn cobbledollars:cobble_merchant", "use", "screen")
        assertContains(seen, "[screen opened] Shop (ShopScreen)")
        assertContains(seen, "item (134,41) cobblemon:poke_ball")
        assertContains(seen, "\"2K\"")
    }
}
