package fr.lorravex.cobbledollars.common.world.inventory

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import kotlin.jvm.JvmField

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.flag.FeatureFlags
import net.minecraft.world.inventory.MenuType

object CobbleDollarsMenus {
    /**
     * The client builds these menus from the container id alone, through their client
     * constructors; the server syncs the shop or bank afterwards.
     */
    @JvmField
    val SHOP: MenuType<ShopMenu> = MenuType({ containerId, inventory -> ShopMenu(containerId, inventory) }, FeatureFlags.VANILLA_SET)

    @JvmField
    val BANK: MenuType<BankMenu> = MenuType({ containerId, inventory -> BankMenu(containerId, inventory) }, FeatureFlags.VANILLA_SET)

    fun register() {
        Registry.register(BuiltInRegistries.MENU, cobbleDollarsResource("shop"), SHOP)
        Registry.register(BuiltInRegistries.MENU, cobbleDollarsResource("bank"), BANK)
    }
}
