package fr.lorravex.cobbledollars.common.utils.extensions

fun Int.safeAdd(other: Int): Int {
    if ((this > 0) && (other > Int.MAX_VALUE - this)) {
        return Int.MAX_VALUE
    } else if ((this < 0) && (other < 0 + this)) {
        return 0
    }
    return this.plus(other)
}
