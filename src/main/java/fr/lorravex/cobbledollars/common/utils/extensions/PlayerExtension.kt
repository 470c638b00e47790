/*
 * Gives players a CobbleDollars balance and the actions built on it: earning through a cancellable
 * event, purchase limits, free inventory room, and opening shop or bank menus whose state is then
 * sent to the client. It also keeps one JSON account file per player in the world folder, holding
 * name, balance and offline earnings. Login credits stored offline earnings, from both the older
 * cobbledollars folder and the current account folder, before rewriting the file, and logout
 * rewrites it. Money can be queued for absent players with addOfflineCobbleDollars, and
 * getAllPlayerCobbleDollars reads every account into a name-to-balance map.
 */
package fr.lorravex.cobbledollars.common.utils.extensions

import com.cobblemon.mod.common.api.text.green
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.event.CobbleDollarsEarnedEvent
import fr.lorravex.cobbledollars.common.api.event.CobbleDollarsEvents
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncBankPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.utils.CobbleDollarsPlayer
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsLang
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsScreen
import fr.lorravex.cobbledollars.common.world.entity.DefaultCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.math.BigInteger
import java.util.HashMap
import java.util.UUID

import net.minecraft.core.Holder
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.SimpleMenuProvider
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.storage.LevelResource

/**
 * The balance lives on the player object itself through the CobbleDollarsPlayer cast, so a Player
 * that does not implement it throws ClassCastException.
 */
var Player.cobbleDollars: BigInteger
    get() = (this as CobbleDollarsPlayer).`cobbleDollars$getCobbleDollars`()
    set(value) {
        (this as CobbleDollarsPlayer).`cobbleDollars$setCobbleDollars`(value)
    }

/**
 * Negative amounts are refused before any event is posted. The amount, multiplier flag and player
 * are read back from the posted event, so listeners can change what is finally credited.
 */
fun Player.earnCobbleDollars(amount: BigInteger, applyMultiplier: Boolean = false): Boolean {
    if (amount < BigInteger.ZERO) return false

    val event = CobbleDollarsEarnedEvent(this, amount, applyMultiplier)
    CobbleDollarsEvents.COBBLE_DOLLARS_EARNED.postThen(event, ifCanceled = { return false }) {
        val finalAmount = when (it.applyMultiplier) {
            true -> it.amount.toBigDecimal().multiply(CobbleDollars.config.cobbleDollarsIncomeMultiplier.toBigDecimal())
            else -> it.amount.toBigDecimal()
        }

        // The product is truncated toward zero by toBigInteger, so with a multiplier of 1.5 an
        // amount of 7 gives 10.5 and adds 10.
        it.player.cobbleDollars = it.player.cobbleDollars + finalAmount.toBigInteger()
        return true
    }
    return false
}

/**
 * A zero price returns the 9999 cap at once instead of dividing by zero; otherwise a balance of
 * 250 at price 30 gives 8, and any quotient is capped at 9999.
 */
fun Player.getMaxAmountPurchasable(unitPrice: BigInteger): Int {
    if (unitPrice == BigInteger.ZERO) return 9999
    return (cobbleDollars / unitPrice).coerceAtMost(9999.toBigInteger()).toInt()
}

/**
 * A null price means the item cannot be bought at all.
 */
fun Player.canBuy(price: BigInteger?) = price != null && cobbleDollars >= price

/**
 * Only the main inventory list is scanned. Each empty slot counts a full stack, and each slot
 * holding the same item with equal components counts its remaining room: max size 64, two empty
 * slots and one slot of 40 give 64 + 64 + 24 = 152.
 */
fun Player.getMaxAmountObtainable(itemStack: ItemStack): Int {
    var spaceAvailable = 0

    inventory.items.forEach { slotStack ->
        if (slotStack.isEmpty) spaceAvailable += itemStack.maxStackSize
        if (slotStack.item == itemStack.item && slotStack.components == itemStack.components) {
            spaceAvailable += itemStack.maxStackSize - slotStack.count
        }
    }

    return spaceAvailable
}

@JvmOverloads
fun Player.openShop(
    cobbleMerchant: CobbleDollarsShopHolder? = null,
    shop: Holder<Shop>? = null,
    isEditMode: Boolean = false
) {
    // With no merchant given, a default holder is built, pointing at the registry shop when one is
    // passed.
    val merchant = cobbleMerchant ?: DefaultCobbleDollarsShopHolder().apply {
        if (shop != null) shopRef = CobbleDollarsShopHolder.ShopRef.Registry(shop)
    }

    // The sync packet is sent only when openMenu reports an opened container. The ServerPlayer
    // cast means this must run on the server, and the boolean tells the client whether a real
    // merchant was supplied.
    openMenu(
        SimpleMenuProvider({ containerId, inv, _ ->
            ShopMenu(containerId, inv, merchant)
        }, cobbleDollarsScreen("shop"))
    ).ifPresent {
        CobbleDollarsNetwork.sendPacket(
            this as ServerPlayer, SyncShopPacket(
                it,
                merchant.shopRef,
                cobbleMerchant != null,
                merchant.merchantUUID,
                isEditMode
            )
        )
    }
}

@JvmOverloads
fun Player.openBank(
    cobbleMerchant: CobbleDollarsShopHolder? = null,
    bank: Holder<Bank>? = null
) {
    // Same pattern as openShop but with a bank reference; the bank packet carries no edit-mode
    // flag.
    val merchant = cobbleMerchant ?: DefaultCobbleDollarsShopHolder().apply {
        if (bank != null) bankRef = CobbleDollarsShopHolder.BankRef.Registry(bank)
    }

    openMenu(
        SimpleMenuProvider({ containerId, inv, _ ->
            BankMenu(containerId, inv, merchant)
        }, cobbleDollarsScreen("bank"))
    ).ifPresent {
        CobbleDollarsNetwork.sendPacket(
            this as ServerPlayer,
            SyncBankPacket(
                it,
                merchant.bankRef,
                cobbleMerchant != null,
                merchant.merchantUUID
            )
        )
    }
}

/**
 * Pretty printing with HTML escaping off keeps the account files readable by hand.
 */
private val GSON: Gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
private const val ACCOUNT_PATH = "cobbledollarsplayerdata"

/**
 * Resolves to the world root, then cobbledollarsplayerdata, then the UUID plus .json; nothing is
 * created on disk here.
 */
fun UUID.getAccountFile(server: MinecraftServer): File {
    return server.getWorldPath(LevelResource.ROOT)
        .resolve("$ACCOUNT_PATH/$this.json").toFile()
}

/**
 * A missing or empty file yields a fresh empty object that callers can add to; content that is
 * malformed or whose root is not an object throws.
 */
fun File.loadJson(): JsonObject {
    return if (exists() && length() > 0) {
        FileReader(this).use { reader -> JsonParser.parseReader(reader).asJsonObject }
    } else JsonObject()
}

/**
 * The file is read first so other keys such as offline_earnings survive while name and balance are
 * refreshed. Failures are logged rather than thrown.
 */
fun ServerPlayer.updateCobbleDollarsAccount() {
    try {
        val accountFile = uuid.getAccountFile(server)
        accountFile.parentFile.mkdirs()
        val jsonObject = accountFile.loadJson()

        jsonObject.addProperty("name", name.string)
        jsonObject.addProperty("cobbledollars", cobbleDollars)

        // FileWriter truncates the file, so the whole merged object is written back.
        FileWriter(accountFile).use { writer ->
            GSON.toJson(jsonObject, writer)
        }
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to update CobbleDollars account for $this")
        e.printStackTrace()
    }
}

/**
 * Offline earnings are credited before the account is written, so the saved balance already
 * includes them.
 */
fun ServerPlayer.loginCobbleDollarsAccount() {
    try {
        val accountFile = uuid.getAccountFile(server)
        accountFile.parentFile.mkdirs()
        earnOfflineCobbleDollars()
        updateCobbleDollarsAccount()
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to log in CobbleDollars account for $this")
        e.printStackTrace()
    }
}

/**
 * Logout only persists the current name and balance.
 */
fun ServerPlayer.logoutCobbleDollarsAccount() {
    try {
        val accountFile = uuid.getAccountFile(server)
        accountFile.parentFile.mkdirs()
        updateCobbleDollarsAccount()
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to log out CobbleDollars account for $this")
        e.printStackTrace()
    }
}

/**
 * Entries are keyed by stored player name, so two accounts sharing a name collapse into one;
 * unreadable files are logged and skipped.
 */
fun MinecraftServer.getAllPlayerCobbleDollars(): Map<String, BigInteger> {
    val cobbleDollars = HashMap<String, BigInteger>()
    val accountsFolder = getWorldPath(LevelResource.ROOT).resolve(ACCOUNT_PATH).toFile()
    accountsFolder.mkdirs()
    accountsFolder.listFiles { file -> file.extension == "json" }
        .forEach { file ->
            try {
                FileReader(file).use { reader ->
                    val jsonObject = GSON.fromJson(reader, JsonObject::class.java)
                    // A file holding only offline_earnings, as written for a player who never
                    // logged in, has no name field, so this throws and that file is skipped.
                    cobbleDollars[jsonObject["name"].asString] = jsonObject["cobbledollars"].asBigInteger
                }
            } catch (e: Exception) {
                CobbleDollars.LOGGER.error("Error while trying to read '${file.path}'")
                e.printStackTrace()
            }
        }

    return cobbleDollars
}

/**
 * Works for players who are not online by adding to the stored offline_earnings, creating the file
 * if needed. Negative amounts are accepted, which is how credited earnings are cleared. Returns
 * false when anything fails.
 */
fun UUID.addOfflineCobbleDollars(server: MinecraftServer, amount: BigInteger): Boolean {
    try {
        val accountFile = getAccountFile(server)
        accountFile.parentFile.mkdirs()

        // A stored 50 plus 20 gives 70; with no stored value the amount itself is used.
        val totalOfflineEarnings = getOfflineCobbleDollars(server)?.add(amount) ?: amount
        val jsonObject = accountFile.loadJson()

        jsonObject.addProperty("offline_earnings", totalOfflineEarnings)

        FileWriter(accountFile).use { writer ->
            GSON.toJson(jsonObject, writer)
        }

        return true
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to add offline CobbleDollars for $this")
        e.printStackTrace()
    }

    return false
}

/**
 * Returns null when the file is missing, has no offline_earnings key, or cannot be read.
 */
fun UUID.getOfflineCobbleDollars(server: MinecraftServer): BigInteger? {
    try {
        val accountFile = getAccountFile(server)

        if (accountFile.exists()) {
            FileReader(accountFile).use { reader ->
                val jsonObject = GSON.fromJson(reader, JsonObject::class.java)
                return jsonObject["offline_earnings"]?.asBigInteger
            }
        }
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to get offline CobbleDollars for $this")
        e.printStackTrace()
    }

    return null
}

/**
 * Uses the older cobbledollars folder and offlineEarnings key, and rewrites the file with only
 * that key.
 */
fun UUID.addOfflineCobbleDollarsLegacy(server: MinecraftServer, amount: BigInteger): Boolean {
    return try {
        val cobbleDollarsStoreRoot = server.getWorldPath(LevelResource.ROOT)
            .resolve("cobbledollars/$this.json").toFile()
        cobbleDollarsStoreRoot.parentFile.mkdirs()

        val totalAmount = (getOfflineCobbleDollarsLegacy(server)?.add(amount)) ?: amount
        val writer = FileWriter(cobbleDollarsStoreRoot)

        val jsonObject = JsonObject()
        jsonObject.addProperty("offlineEarnings", totalAmount)

        GSON.toJson(jsonObject, writer)
        writer.close()
        true
    } catch (exception: Exception) {
        exception.printStackTrace()
        false
    }
}

fun UUID.getOfflineCobbleDollarsLegacy(server: MinecraftServer): BigInteger? {
    return try {
        val cobbleDollarsStoreRoot = server.getWorldPath(LevelResource.ROOT)
            .resolve("cobbledollars/$this.json").toFile()

        if (cobbleDollarsStoreRoot.exists()) {
            val jsonObject = FileReader(cobbleDollarsStoreRoot).use { reader -> GSON.fromJson(reader, JsonObject::class.java) }

            // A missing key makes asBigInteger fail here, which the catch turns into null.
            jsonObject["offlineEarnings"].asBigInteger
        } else null
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}
/**
 * The legacy file is deleted only after its value has been read and credited, so it cannot be
 * credited twice.
 */
fun ServerPlayer.earnOfflineCobbleDollars() {
    // Legacy Data
    val cobbleDollarsStoreRoot = server.getWorldPath(LevelResource.ROOT)
        .resolve("cobbledollars/$uuid.json").toFile()

    if (cobbleDollarsStoreRoot.exists()) {
        uuid.getOfflineCobbleDollarsLegacy(server)?.let { offlineEarnings ->
            cobbleDollars += offlineEarnings
            sendSystemMessage(cobbleDollarsLang("chat", "offline_earnings", offlineEarnings.format().green()))
            cobbleDollarsStoreRoot.delete()
        }
    }

    // Current Data
    val accountFile = uuid.getAccountFile(server)
    if (accountFile.exists()) {
        // Once credited the stored value is zero, which is nothing to credit or announce.
        uuid.getOfflineCobbleDollars(server)?.takeIf { it.signum() != 0 }?.let { offlineEarnings ->
            cobbleDollars += offlineEarnings
            // Adding the negation zeroes the stored total instead of removing the key: a stored 70
            // is credited, then 70 plus minus 70 leaves 0.
            uuid.addOfflineCobbleDollars(server, offlineEarnings.negate())
            sendSystemMessage(cobbleDollarsLang("chat", "offline_earnings", offlineEarnings.format().green()))
        }
    }
}
