/*
 * Holds one player's balance as an Int, which add caps at 1,000,000,000 and subtract floors at 0,
 * stores it in NBT under the key "CobbleDollars", and formats it as short compact text.
 */
package fr.lorravex.cobbledollars.forge.util.capability

import com.ibm.icu.number.FormattedNumber
import com.ibm.icu.number.Notation
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import net.minecraft.nbt.CompoundTag
import java.util.Locale

class CobbleDollarsData {

    private var cobbleDollars: Int = 0

    fun copyFrom(source: CobbleDollarsData) {
        cobbleDollars = source.cobbleDollars
    }

    fun loadNBT(nbt: CompoundTag) {
        cobbleDollars = nbt.m_128451_("CobbleDollars")
    }

    fun saveNBT(nbt: CompoundTag) {
        nbt.m_128405_("CobbleDollars", cobbleDollars)
    }

    fun addCobbleDollars(amount: Int) {
        // Summing as a Long stops a large amount from wrapping before the cap applies; for
        // example, 999,999,000 + 5,000 gives 1,000,000,000.
        cobbleDollars = (cobbleDollars + amount.toLong()).coerceAtMost(1_000_000_000).toInt()
    }

    fun subCobbleDollars(amount: Int) {
        cobbleDollars = (cobbleDollars - amount).coerceAtLeast(0)
    }

    fun getCobbleDollars(): Int {
        return this.cobbleDollars
    }

    /**
     * Example: 1234 formats as 1.23K, using three significant digits and the US locale.
     */
    fun getFormattedCobbleDollars(): FormattedNumber {
        return NumberFormatter.with()
            .notation(Notation.compactShort())
            .precision(Precision.maxSignificantDigits(3))
            .locale(Locale.US)
            .format(this.cobbleDollars)
    }
}
