/*
 * Exposes one lazily created CobbleDollarsData under the COBBLE_DOLLARS capability and saves or
 * loads it through a CompoundTag. getCapability and both NBT methods all go through
 * createCobbleDollarsData, so they share the same instance, which is built on first use.
 */
package fr.lorravex.cobbledollars.forge.util.capability

import net.minecraft.core.Direction
import net.minecraft.nbt.CompoundTag
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.CapabilityManager
import net.minecraftforge.common.capabilities.CapabilityToken
import net.minecraftforge.common.capabilities.ICapabilityProvider
import net.minecraftforge.common.util.INBTSerializable
import net.minecraftforge.common.util.LazyOptional

class CobbleDollarsDataProvider : ICapabilityProvider, INBTSerializable<CompoundTag> {

    companion object {
        val COBBLE_DOLLARS: Capability<CobbleDollarsData> =
            CapabilityManager.get(object : CapabilityToken<CobbleDollarsData>() {})
    }

    private var cobbleDollarsData: CobbleDollarsData? = null
    /**
     * The LazyOptional wraps the factory, so the data is only built when a caller resolves it or
     * NBT is read or written.
     */
    private val optional = LazyOptional.of(this::createCobbleDollarsData)

    private fun createCobbleDollarsData(): CobbleDollarsData {
        if (cobbleDollarsData == null) {
            cobbleDollarsData = CobbleDollarsData()
        }
        return cobbleDollarsData!!
    }


    override fun <T : Any?> getCapability(cap: Capability<T>): LazyOptional<T> {
        if (cap == COBBLE_DOLLARS) {
            return optional.cast()
        }
        // Any other capability gets an empty optional, and the sided overload below ignores the
        // side and gives the same result.
        return LazyOptional.empty()
    }

    override fun <T : Any?> getCapability(capability: Capability<T>, side: Direction?): LazyOptional<T> {
        return this.getCapability(capability)
    }

    override fun serializeNBT(): CompoundTag {
        val compoundTag = CompoundTag()
        createCobbleDollarsData().saveNBT(compoundTag)
        return compoundTag
    }

    override fun deserializeNBT(nbt: CompoundTag?) {
        // A null tag leaves the data as it is.
        nbt?.let { createCobbleDollarsData().loadNBT(nbt) }
    }
}
