/*
 * Holds the registry keys for shops and banks, each built by passing a short name through
 * cobbleDollarsResource to a shared private helper.
 */
package fr.lorravex.cobbledollars.common.api.registries

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import kotlin.jvm.JvmField

object CobbleDollarsRegistries {

    private fun <T> createRegistryKey(name: String): ResourceKey<Registry<T>> {
        return ResourceKey.createRegistryKey(cobbleDollarsResource(name))
    }

    /**
     * JvmField makes these keys plain static fields, so Java code can read them without going
     * through the object's instance accessor.
     */
    @JvmField
    val SHOP: ResourceKey<Registry<Shop>> = createRegistryKey("shop")

    @JvmField
    val BANK: ResourceKey<Registry<Bank>> = createRegistryKey("bank")
}
