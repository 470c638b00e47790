/*
 * Provides the single shared observable that listeners subscribe to for earned-money events.
 */
package fr.lorravex.cobbledollars.common.api.event

import com.cobblemon.mod.common.api.reactive.CancelableObservable
import kotlin.jvm.JvmField

object CobbleDollarsEvents {
    @JvmField
    val COBBLE_DOLLARS_EARNED = CancelableObservable<CobbleDollarsEarnedEvent>()
}
