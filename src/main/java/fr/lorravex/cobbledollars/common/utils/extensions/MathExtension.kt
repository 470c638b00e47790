package fr.lorravex.cobbledollars.common.utils.extensions

import com.ibm.icu.number.Notation
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision

import java.math.BigInteger
import java.util.Locale

fun Int.safeAdd(other: Int): Int {
    if ((this > 0) && (other > Int.MAX_VALUE - this)) {
        return Int.MAX_VALUE
    } else if ((this < 0) && (other < 0 + this)) {
        return 0
    }
    return this + other
}

/**
 * Compact form with three significant digits and a fixed US locale, e.g. 1234 gives "1.23K" and
 * 1500000 gives "1.5M".
 */
fun BigInteger.format(): String {
    return NumberFormatter.with()
        .notation(Notation.compactShort())
        .precision(Precision.maxSignificantDigits(3))
        .locale(Locale.US)
        .format(this)
        .toString()
}
