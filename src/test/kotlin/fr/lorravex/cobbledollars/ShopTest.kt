/*
 * Drives purchases through a running game with a client, using play to run scripted commands,
 * clicks and key presses and to return the text they produced. open must come before buy: it
 * resets the inventory and balance, spawns a merchant, optionally replaces its shop and opens the
 * screen. buy then clicks fixed screen positions. Other tests call BuyHandler directly for a
 * second player, or restart the server to check that a merchant's shop persists.
 */
package fr.lorravex.cobbledollars

import com.cobblemon.mod.common.CobblemonItems
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.network.handlers.server.BuyHandler
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.world.entity.npc.CobbleMerchant
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import java.util.UUID
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.core.RegistryAccess
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.Ingredient
import net.minecraft.world.level.storage.LevelResource
import org.junit.jupiter.api.Test

class ShopTest : GameTest() {
    /**
     * Stock defaults to -1, the value an Offer built without a stock gets.
     */
    private fun balls(price: Int, stock: Int = -1) = Offer(ItemStack(CobblemonItems.POKE_BALL), price.toBigInteger(), stock)

    /**
     * Inline, so the merchant holds these offers itself rather than a registry entry.
     */
    private fun shop(vararg offers: Offer) = ShopRef.Inline(Shop(listOf(Category("balls", offers.toList()))))

    /**
     * With that balance and an empty inventory, spawns a merchant selling these offers (none: the
     * configured shop) and opens its shop.
     */
    private fun open(money: Int, vararg offers: Offer): CobbleMerchant {
        // Cleared so bought items land in slot 0 and the inventory report starts empty.
        game.player.inventory.clearContent()
        play("/cobbledollars remove @s 999999999", "/cobbledollars give @s $money", "spawn cobbledollars:cobble_merchant")
        // Merchants from earlier calls stay in the level, so this relies on the newest one being
        // listed last.
        val merchant = game.player.serverLevel().allEntities.filterIsInstance<CobbleMerchant>().last()
        // Set before use, so the screen opened next shows these offers.
        if (offers.isNotEmpty()) merchant.shopRef = shop(*offers)
        play("use", "screen")
        return merchant
    }

    /**
     * Picks the first offer, types the amount, clicks Buy and closes; returns the balance and
     * inventory seen then.
     */
    private fun buy(amount: Int) = play("click 140 45", "click 240 80", "key backspace", "type $amount", "click 270 78",
        "close", "/cobbledollars query @s", "inventory")

    @Test
    fun `buying takes the amount times the price and gives the items`() {
        open(20000)
        val seen = buy(3)
        // The default shop's Poké Ball costs 2K, as StartTest shows: 20000 - 3 × 2000 = 14000,
        // shown as 14K.
        assertContains(seen, "Player has 14K")
        assertContains(seen, "0: 3 cobblemon:poke_ball")
    }

    @Test
    fun `the amount box keeps the amount between one and four stacks`() {
        open(1000000)
        // An amount of 0 is raised to 1.
        assertContains(buy(0), "0: 1 cobblemon:poke_ball")
        open(1000000)
        // 999 is cut to four stacks, 256: 1000000 - 256 × 2000 = 488000, shown as 488K.
        assertContains(buy(999), "Player has 488K")
    }

    @Test
    fun `too little money buys nothing and leaves the stock`() {
        // Two at 2000 cost 4000, more than the 3000 held.
        val merchant = open(3000, balls(2000, stock = 5))
        val seen = buy(2)
        assertContains(seen, "Player has 3K")
        assertContains(seen, "[inventory] empty")
        // Equal to a freshly built shop, so the stock is still 5.
        assertEquals(shop(balls(2000, stock = 5)), merchant.shopRef)
    }

    @Test
    fun `a full inventory limits the amount`() {
        open(20000)
        // 2240 emeralds fill 35 stacks of 64, leaving slot 35 for the 60 Poké Balls.
        play("give minecraft:emerald 2240", "give cobblemon:poke_ball 60")
        // Only 4 more fit: 20000 - 4 × 2000 = 12000, shown as 12K, and slot 35 reaches 64.
        val seen = buy(10)
        assertContains(seen, "Player has 12K")
        assertContains(seen, "35: 64 cobblemon:poke_ball")
        // A stack used up to nothing leaves its slot free
        game.player.inventory.getItem(0).shrink(64)
        // buy closed the screen, so it is opened again.
        play("use")
        assertContains(buy(3), "0: 3 cobblemon:poke_ball")
    }

    @Test
    fun `a sold out offer and an offer changed since the screen opened are refused`() {
        open(20000, balls(100, stock = 0))
        assertContains(buy(1), "Player has 20K")
        // The screen opens with price 100, then the shop changes to 200; the purchase still names
        // the old offer.
        open(20000, balls(100)).shopRef = shop(balls(200))
        assertContains(buy(1), "Player has 20K")
    }

    @Test
    fun `a purchase lowers the stock on every trader's screen, and closing leaves the traders`() {
        val offer = Offer(Ingredient.of(CobblemonItems.POKE_BALL, CobblemonItems.CITRINE_BALL), 100.toBigInteger(), stock = 5)
        // The test player holds no money; it only keeps the screen open as a trader.
        val merchant = open(0, offer)
        val other = ServerPlayer(game.server, game.server.overworld(), UUID.randomUUID(), "Other")
        game.server.playerList.placeNewPlayer(other)
        other.cobbleDollars = 1000.toBigInteger()
        // Goes straight to the handler as if the other player sent it, with no screen on that
        // side; stock drops from 5 to 3.
        BuyHandler.handle(BuyPacket(offer, 0, 0, 1, 2, merchant.uuid, true), game.server, other)
        assertEquals(shop(offer.editStock(3)), merchant.shopRef)
        // The test client's open menu must show the lowered stock too.
        assertEquals(merchant.shopRef, (game.minecraft.player.containerMenu as ShopMenu).shop)
        play("close")
        assertTrue(merchant.tradingPlayers.isEmpty())
    }

    @Test
    fun `a merchant keeps its shop over a restart, and buying there charges its price`() {
        val merchant = open(0, balls(100, stock = 4))
        game.server.stopServer()
        // A new server over the same world folder, so the merchant comes back from disk.
        val server = MinecraftServer(game.server.getWorldPath(LevelResource.ROOT), RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY))
        val loaded = server.overworld().getEntity(merchant.uuid) as CobbleMerchant
        assertEquals(merchant.shopRef, loaded.shopRef)
        val buyer = ServerPlayer(server, server.overworld(), UUID.randomUUID(), "Buyer")
        server.playerList.placeNewPlayer(buyer)
        buyer.cobbleDollars = 1000.toBigInteger()
        BuyHandler.handle(BuyPacket(balls(100, stock = 4), 0, 0, 0, 2, loaded.uuid, true), server, buyer)
        // 1000 - 2 × 100 = 800: the price loaded from disk was charged.
        assertEquals(800.toBigInteger(), buyer.cobbleDollars)
    }
}
