/*
 * Exercises the merchant's bank screen. Items moved from the hotbar into its bank slots are priced
 * by the merchant's own bank or by the default one, and are sold through the Sell button. Items
 * that have no offer are left in place and handed back when the screen closes. openBank sets up
 * each test from a known state, move and sell replay the screen clicks, and bankSlots reads the
 * server menu. The last test checks that the shop and bank buttons keep the same merchant, and
 * fall back to the default holders once it is gone.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.world.entity.DefaultCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.entity.npc.CobbleMerchant
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertSame
import kotlin.test.assertTrue
import net.minecraft.world.entity.Entity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import org.junit.jupiter.api.Test

class BankTest : GameTest() {
    /**
     * With no money, only these items and a single merchant (its own bank, if given), sneak-uses
     * the merchant to open its bank.
     */
    private fun openBank(vararg items: String, bank: Bank? = null): CobbleMerchant {
        // The screen is closed first, so that clearing the inventory and the later sneak-use act
        // on a new menu.
        play("close")
        game.player.inventory.clearContent()
        // Every merchant is removed, so single below finds only the one spawned next and the use
        // action reaches it.
        game.player.serverLevel().allEntities.filterIsInstance<CobbleMerchant>()
            .forEach { it.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER) }
        play("/cobbledollars remove @s 999999999", *items.map { "give $it" }.toTypedArray(), "spawn cobbledollars:cobble_merchant")
        val merchant = game.player.serverLevel().allEntities.filterIsInstance<CobbleMerchant>().single()
        // The bank is set on the server entity before the use, so the menu opened next is built
        // with it.
        if (bank != null) merchant.bankRef = BankRef.Inline(bank)
        play("sneak on", "use", "sneak off")
        return merchant
    }

    /**
     * The cast throws if the open menu is not a BankMenu, so a bank screen that failed to open
     * fails the test here.
     */
    private val bankSlots get() = (game.player.containerMenu as BankMenu).bankContainer

    // Hotbar slot n to bank slot n; hovering x 202 shows the Sell tooltip without pressing it.
    private fun move(slot: Int) = arrayOf("click ${140 + 18 * slot} 190", "click ${140 + 18 * slot} 44", "click 202 25", "screen")

    /**
     * The query runs right after the Sell click, so the output ends with the balance that the sale
     * left.
     */
    private val sell = arrayOf("click 180 25", "/cobbledollars query @s")

    @Test
    fun `emeralds in the bank slots show their configured value and sell for it`() {
        openBank("minecraft:emerald 3")
        // Three emeralds at the configured 500 each make the 1,500 total.
        assertContains(play(*move(0)), ": \$ 1,500 (3)\" | \"Total: \$ 1,500\"")
        assertContains(play(*sell), "Player has 1.5K")
        assertTrue(bankSlots.items.all { it.isEmpty })
    }

    @Test
    fun `items with no offer leave Sell disabled, are not taken and come back on close`() {
        openBank("minecraft:emerald 3", "minecraft:dirt 2")
        // Only dirt is in a bank slot here; the test takes this texture region of the Sell button
        // as its disabled look.
        assertContains(play(*move(1)), "buy_button.png (171,19)-(202,33) uv (0,28)")
        assertContains(play(*sell), "Player has 0")
        play(*move(0))
        assertContains(play(*sell), "Player has 1.5K")
        // The emeralds from hotbar slot 0 were sold, so the unsold dirt comes back into slot 0
        // when the menu closes.
        assertContains(play("close", "inventory"), "[inventory] 0: 2 minecraft:dirt")
    }

    @Test
    fun `the merchant's own bank prices the slots and a value off the server's count sells nothing`() {
        // The merchant's own bank pays 100 per emerald, so three emeralds total 300 instead of the
        // default 1,500.
        val merchant = openBank("minecraft:emerald 3", bank = Bank(Offer(ItemStack(Items.EMERALD), 100.toBigInteger()) to emptyList()))
        assertContains(play(*move(0)), "Total: \$ 300")
        // The packet claims 1,500 against an empty bank. The server pays nothing and leaves the
        // three emeralds in the slot, and the real sale after it pays the server's own 300.
        CobbleDollarsNetwork.sendToServer(SellPacket(BankRef.Inline(Bank()), 1500.toBigInteger(), merchant.uuid, true))
        assertContains(play("/cobbledollars query @s"), "Player has 0")
        assertEquals(3, bankSlots.getItem(0).count)
        assertContains(play(*sell), "Player has 300")
    }

    @Test
    fun `the shop and bank buttons switch screens for the same merchant, else for the defaults`() {
        val merchant = openBank("minecraft:emerald 3")
        assertContains(play("click 270 25"), "[screen opened] Shop (ShopScreen)")
        assertSame(merchant, (game.player.containerMenu as ShopMenu).cobbleMerchant)
        assertContains(play("click 270 208"), "[screen opened] Bank (BankScreen)")
        assertSame(merchant, (game.player.containerMenu as BankMenu).cobbleMerchant)

        // With the merchant gone, the buttons build menus on DefaultCobbleDollarsShopHolder, and
        // the client menu records that no merchant holds it.
        merchant.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER)
        play("click 270 25")
        assertIs<DefaultCobbleDollarsShopHolder>((game.player.containerMenu as ShopMenu).cobbleMerchant)
        play("click 270 208")
        assertIs<DefaultCobbleDollarsShopHolder>((game.player.containerMenu as BankMenu).cobbleMerchant)
        assertFalse((game.minecraft.player!!.containerMenu as BankMenu).hasMerchant)
        play(*move(0))
        // The default bank prices the emeralds as in the first test, 3 times 500.
        assertContains(play(*sell), "Player has 1.5K")
    }
}
