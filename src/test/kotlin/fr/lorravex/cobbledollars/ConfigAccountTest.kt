/*
 * Checks what the server config file and the account helpers do. A config written into the game
 * folder before start prices the default shop, including item NBT, and the default bank. Offline
 * earnings are paid once at the next login, and datapack shops and banks open through openShop and
 * openBank. The earned event can cancel or change a payment, and the config's 1.5 multiplier is
 * then applied. beforeStart has to be set in init, before the first play call starts the lazily
 * created game.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.common.api.event.CobbleDollarsEvents
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.utils.extensions.addOfflineCobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.earnCobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.getAllPlayerCobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.openBank
import fr.lorravex.cobbledollars.common.utils.extensions.openShop
import java.math.BigInteger
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import org.junit.jupiter.api.Test

class ConfigAccountTest : GameTest() {
    /**
     * init runs when the first instance is built, before any test reads game, so the file is in
     * place when the game loads its config.
     */
    init {
        // The server owner's edited config, there before the game starts
        beforeStart = {
            it.resolve("config").createDirectories().resolve("cobbledollars.json").writeText(
                """{"defaultCobbleMerchantOffers": [{"gems": [{"item": "minecraft:diamond", "nbt": "{Rare:1b}", "price": 1234}]}],
                "bankItems": {"minecraft:emerald": 700}, "cobbleDollarsIncomeMultiplier": 1.5}"""
            )
        }
    }

    @Test
    fun `the config file read at start prices the default shop, with the item's NBT, and the bank`() {
        play("close")
        game.player.inventory.clearContent()
        // Two emeralds are given so the bank sale below pays 2 times the file's 700.
        play("/cobbledollars remove @s 999999999", "give minecraft:emerald 2", "spawn cobbledollars:cobble_merchant")
        val shop = play("use", "screen")
        assertContains(shop, "item (134,41) minecraft:diamond")
        // The file's price of 1234 shows compactly as "1.23K".
        assertContains(shop, "\"1.23K\"")
        assertEquals("{Rare:1b}", ClientShopConfig.defaultShop.shop.categories.single().offers.single().items.single().tag.toString())
        // The shop screen is closed before the sneak-use, so the bank opens as a new menu for the
        // same merchant.
        play("close", "sneak on", "use", "sneak off", "click 140 190", "click 140 44", "click 180 25")
        // Two emeralds at 700 pay 1,400, so the bank sale does not apply the 1.5 multiplier.
        assertContains(play("/cobbledollars query @s"), "Player has 1.4K")
    }

    @Test
    fun `offline earnings are credited once at the next login and the account is written`() {
        val before = game.player.cobbleDollars
        // The call returns true when the amount was credited to the stored account of a player who
        // is not yet paid.
        assertTrue(game.player.uuid.addOfflineCobbleDollars(game.server, 250.toBigInteger()))
        val seen = play("relog", "relog")
        // Splitting on the message gives two parts only when it appears exactly once across both
        // logins.
        assertEquals(2, seen.split("You earned 250 CobbleDollars while you were away").size)
        assertFalse(seen.contains("You earned 0"))
        assertEquals(before + 250.toBigInteger(), game.player.cobbleDollars)
        // The stored accounts list the single known player by name, with its current balance.
        assertEquals(mapOf("Player" to game.player.cobbleDollars), game.server.getAllPlayerCobbleDollars())
    }

    @Test
    fun `datapack shops and banks open through the API`() {
        val access = game.server.registryAccess()
        val id = ResourceLocation.fromNamespaceAndPath("cobbledollars", "test")
        play("close")
        // get throws if the datapack has no shop under cobbledollars:test.
        game.player.openShop(shop = access.registryOrThrow(CobbleDollarsRegistries.SHOP).getHolder(ResourceKey.create(CobbleDollarsRegistries.SHOP, id)).get())
        // The first frame builds the tabs, the next one draws the offers
        assertContains(play("screen", "screen"), "item (134,41) minecraft:dirt")
        play("close")
        game.player.inventory.clearContent()
        play("give minecraft:dirt 3")
        game.player.openBank(bank = access.registryOrThrow(CobbleDollarsRegistries.BANK).getHolder(ResourceKey.create(CobbleDollarsRegistries.BANK, id)).get())
        // Three dirt totalling $60 means the datapack bank pays 20 per dirt.
        assertContains(play("click 140 190", "click 140 44", "click 202 25", "screen"), "Total: \$ 60")
    }

    @Test
    fun `earning, also by a won battle, posts the event, a cancelled one pays nothing, else the config's multiplier applies`() {
        var cancel = true
        var double = false
        val seen = mutableListOf<BigInteger>()
        // Each amount is recorded before the listener may double it, so seen holds what the event
        // received.
        CobbleDollarsEvents.COBBLE_DOLLARS_EARNED.subscribe {
            seen += it.amount
            if (cancel) it.cancel()
            if (double) it.amount *= 2.toBigInteger()
        }
        val before = game.player.cobbleDollars
        // Cancelled earnings return false and pay nothing; the battle that follows is cancelled
        // too, so the balance is unchanged after both.
        assertFalse(game.player.earnCobbleDollars(100.toBigInteger(), true))
        play("battle wild 10")
        assertEquals(before, game.player.cobbleDollars)
        cancel = false
        assertTrue(game.player.earnCobbleDollars(15.toBigInteger(), true))
        // seen[2] is the 15 the event received; 15 times 1.5 is 22.5 and the balance grows by 22,
        // so for direct earnings the multiplier comes after the event and the fraction is dropped.
        assertEquals(before + 22.toBigInteger(), game.player.cobbleDollars)
        double = true
        play("battle wild 10")
        // Level 10: 60 plus or minus 12, times the config's 1.5, applied by the battle code
        assertTrue(seen[1].toInt() in 72..108 && seen[3].toInt() in 72..108)
        // The balance grows by twice the battle amount the event saw, so the listener's doubling
        // is paid and the multiplier is not applied a second time.
        assertEquals(before + 22.toBigInteger() + seen[3] * 2.toBigInteger(), game.player.cobbleDollars)
    }
}
