/*
 * Sets up the mod: it loads a JSON config, registers its content, packets, data pack registries
 * and commands, and follows players joining, leaving and being recreated. loadConfig fills the
 * shared config and then rebuilds the default shop and bank from it. The login listener reads that
 * shared state and sends it to each joining player, so a player only gets what the most recent
 * loadConfig built. Registration is split between the mod event bus and the game event bus, and
 * both subscriptions happen in init.
 */
package fr.lorravex.cobbledollars.common

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.config.CobbleDollarsConfig
import fr.lorravex.cobbledollars.common.event.CobblemonEvents
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.network.serializers.BigIntegerEntityDataSerializer
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.loginCobbleDollarsAccount
import fr.lorravex.cobbledollars.common.utils.extensions.logoutCobbleDollarsAccount
import fr.lorravex.cobbledollars.common.world.entity.CobbleDollarsEntities
import fr.lorravex.cobbledollars.common.world.entity.npc.CobbleDollarsVillagers
import fr.lorravex.cobbledollars.common.world.inventory.CobbleDollarsMenus
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import fr.lorravex.cobbledollars.forge.server.commands.CobbleDollarsCommand

import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.nio.file.Path

import net.minecraft.core.Registry
import net.minecraft.core.component.DataComponentType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

import net.neoforged.fml.loading.FMLPaths
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.RegisterCommandsEvent
import net.neoforged.neoforge.event.entity.player.PlayerEvent
import net.neoforged.neoforge.registries.DataPackRegistryEvent
import net.neoforged.neoforge.registries.NeoForgeRegistries
import net.neoforged.neoforge.registries.RegisterEvent

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import thedarkcolour.kotlinforforge.neoforge.KotlinModLoadingContext

object CobbleDollars {
    /**
     * Namespace for every ResourceLocation this mod builds, such as its textures.
     */
    const val MOD_ID: String = "cobbledollars"

    /**
     * Marked JvmField so Java code reads it as a plain static field, without a getter.
     */
    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    /**
     * Server config, replaced by what loadConfig reads.
     */
    var config = CobbleDollarsConfig()
        /**
         * Only loadConfig assigns it, so the shop and bank stay in step with what it read.
         */
        private set

    /**
     * The default shop, built from the config's offers; each config category becomes a shop
     * category in the same order.
     */
    class ShopConfig(var defaultShop: ShopRef = ShopRef.Inline(Shop()))

    /**
     * The default bank, built from the config's bank items; an item id that is not registered is
     * left out.
     */
    class BankConfig(var bank: BankRef = BankRef.Inline(Bank()))

    /**
     * Holds the shop that the login listener sends; loadConfig swaps its contents rather than the
     * object.
     */
    @JvmField
    val shopConfig = ShopConfig()

    @JvmField
    val bankConfig = BankConfig()

    /**
     * The mod's common start: config, registrations, packets, and the game events it listens to.
     */
    fun init() {
        /**
         * Runs before any listener is added, so the default shop and bank already exist when the
         * first player logs in.
         */
        loadConfig(FMLPaths.GAMEDIR.get())

        CobbleDollarsVillagers.register()
        CobblemonEvents.register()

        /**
         * Mod-bus listeners handle registry, network, attribute and data pack registry setup
         * during loading.
         */
        KotlinModLoadingContext.get().kEventBus.run {
            addListener(::onRegister)
            addListener(CobbleDollarsNetwork::register)
            addListener(CobbleDollarsEntities::registerAttributes)
            addListener(::registerDataPackRegistries)
        }

        /**
         * Game-bus listeners handle player sessions and command registration while the game runs.
         */
        NeoForge.EVENT_BUS.run {
            addListener(::onPlayerLoggedIn)
            addListener(::onPlayerLoggedOut)
            addListener(::onPlayerClone)
            addListener(::onRegisterCommands)
        }
    }

    private fun onRegister(event: RegisterEvent) {
        // Each RegisterEvent names one registry, so every branch runs once, inside its own
        // registry's event; keys not listed are ignored.
        when (event.registryKey) {
            NeoForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS ->
                Registry.register(NeoForgeRegistries.ENTITY_DATA_SERIALIZERS, BigIntegerEntityDataSerializer.ID, BigIntegerEntityDataSerializer)
            Registries.DATA_COMPONENT_TYPE -> CobbleDollarsComponents.register()
            Registries.ITEM -> CobbleDollarsItems.register()
            Registries.MENU -> CobbleDollarsMenus.register()
            Registries.ENTITY_TYPE -> CobbleDollarsEntities.register()
        }
    }

    /**
     * Shops and banks can also come from data packs; each entry is decoded with the type's
     * DIRECT_CODEC.
     */
    private fun registerDataPackRegistries(event: DataPackRegistryEvent.NewRegistry) {
        event.dataPackRegistry(CobbleDollarsRegistries.SHOP, Shop.DIRECT_CODEC)
        event.dataPackRegistry(CobbleDollarsRegistries.BANK, Bank.DIRECT_CODEC)
    }

    private fun onPlayerLoggedIn(event: PlayerEvent.PlayerLoggedInEvent) {
        // Only server-side players have accounts, so any other player entity ends the handler
        // here.
        val player = event.entity as? ServerPlayer ?: return
        player.loginCobbleDollarsAccount()
        // Sends the config-built shop and bank, not any data pack entries.
        CobbleDollarsNetwork.sendPacketToPlayer(player, SyncShopConfigPacket(shopConfig.defaultShop, bankConfig.bank))
    }

    private fun onPlayerLoggedOut(event: PlayerEvent.PlayerLoggedOutEvent) {
        (event.entity as? ServerPlayer)?.logoutCobbleDollarsAccount()
    }

    private fun onPlayerClone(event: PlayerEvent.Clone) {
        // The game creates a new player entity after death or when leaving the End; copying the
        // balance from the old entity keeps it from resetting.
        event.entity.cobbleDollars = event.original.cobbleDollars
    }

    private fun onRegisterCommands(event: RegisterCommandsEvent) {
        CobbleDollarsCommand.register(event.dispatcher)
    }

    /**
     * Reads config/cobbledollars.json under the game folder, writing the defaults there first when
     * the file is missing, then rebuilds the default shop and bank.
     */
    fun loadConfig(gameDir: Path) {
        // For a game folder /g this is /g/config/cobbledollars.json.
        val configFile = gameDir.resolve("config").resolve("$MOD_ID.json").toFile()

        try {
            // A file that parses to null, such as an empty one, falls back to a fresh default
            // config.
            if (configFile.exists()) {
                FileReader(configFile).use { reader ->
                    config = CobbleDollarsConfig.GSON.fromJson(reader, CobbleDollarsConfig::class.java)
                        ?: CobbleDollarsConfig()
                }
            } else {
                saveConfig(configFile)
            }
        } catch (e: Exception) {
            // On a read or parse failure config keeps its previous value, and the shop and bank
            // below are still rebuilt from it.
            LOGGER.error("Unable to read CobbleDollars config '${configFile.path}', defaults are used")
            e.printStackTrace()
        }

        // Each config entry becomes a category; for example an entry named "balls" holding one
        // offer priced 100 gives Category("balls", [Offer(item, 100)]), with the price widened to
        // BigInteger.
        shopConfig.defaultShop = ShopRef.Inline(
            Shop(config.defaultCobbleMerchantOffers.map { (categoryName, offers) ->
                Category(categoryName, offers.map { Offer(it.item, it.price.toBigInteger()) })
            })
        )
        // Each item becomes a one-item stack offer paired with an empty component type list; with
        // {"minecraft:diamond": 500, "bad id": 1} only the diamond offer at 500 remains.
        bankConfig.bank = BankRef.Inline(
            Bank(getItemMapFromResourceLocationMap(config.bankItems).entries.associate { (item, price) ->
                Offer(ItemStack(item), price.toBigInteger()) to emptyList<DataComponentType<*>>()
            })
        )
    }

    private fun saveConfig(configFile: File) {
        // Creates the config folder when it does not exist yet, so the writer can open the file.
        configFile.parentFile.mkdirs()
        FileWriter(configFile).use { writer ->
            CobbleDollarsConfig.GSON.toJson(config, writer)
        }
    }

    /**
     * An id that is not a registered item gives an empty stack.
     */
    fun getItemFromResourceLocation(resourceLocation: ResourceLocation): ItemStack {
        val item = BuiltInRegistries.ITEM.get(resourceLocation)
        // The item registry returns air for an unknown id, so both unknown ids and air itself end
        // up as an empty stack.
        if (item == Items.AIR) return ItemStack.EMPTY
        return ItemStack(item)
    }

    /**
     * Keys that are not valid ids or not registered items are dropped.
     */
    fun getItemMapFromResourceLocationMap(resourceLocationMap: Map<String, Int>): Map<Item, Int> {
        // Keeps the config's order; when two keys give the same item, the later price wins but the
        // item stays where it was first added.
        val itemMap = LinkedHashMap<Item, Int>()
        resourceLocationMap.forEach { (id, price) ->
            val resourceLocation = runCatching { ResourceLocation.parse(id) }.getOrNull() ?: return@forEach
            val itemStack = getItemFromResourceLocation(resourceLocation)
            if (!itemStack.isEmpty) itemMap[itemStack.item] = price
        }
        return itemMap
    }
}
