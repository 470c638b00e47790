package fr.lorravex.cobbledollars.common.component

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

import kotlin.jvm.JvmField

import net.minecraft.core.Registry
import net.minecraft.core.component.DataComponentType
import net.minecraft.core.registries.BuiltInRegistries

/**
 * Item components of the mod, all saved with the stack and synced to the client. The omnitool
 * keeps its mode in one and a copied shop or bank in the others.
 */
object CobbleDollarsComponents {
    @JvmField
    val COBBLE_DOLLARS_OMNITOOL_MODE: DataComponentType<CobbleDollarsOmnitoolMode> =
        DataComponentType.builder<CobbleDollarsOmnitoolMode>()
            .persistent(CobbleDollarsOmnitoolMode.CODEC)
            .networkSynchronized(CobbleDollarsOmnitoolMode.STREAM_CODEC)
            .build()

    @JvmField
    val SHOP: DataComponentType<ShopRef> = DataComponentType.builder<ShopRef>()
        .persistent(ShopRef.CODEC)
        .networkSynchronized(ShopRef.STREAM_CODEC)
        .build()

    @JvmField
    val BANK: DataComponentType<BankRef> = DataComponentType.builder<BankRef>()
        .persistent(BankRef.CODEC)
        .networkSynchronized(BankRef.STREAM_CODEC)
        .build()

    /**
     * Must run before any item that carries these components is created.
     */
    fun register() {
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, cobbleDollarsResource("omnitool_mode"), COBBLE_DOLLARS_OMNITOOL_MODE)
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, cobbleDollarsResource("shop"), SHOP)
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, cobbleDollarsResource("bank"), BANK)
    }
}
