// Stand-in for Cobblemon's SimpleObservable (the game is not served by any registry here).
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.Priority

/**
 * Hands each emitted value to every subscriber, by priority, then in the order they subscribed.
 */
open class SimpleObservable<T> : Observable<T> {
    private val subscribers = Priority.entries.associateWith { mutableListOf<(T) -> Unit>() }

    override fun subscribe(priority: Priority, handler: (T) -> Unit) {
        subscribers.getValue(priority).add(handler)
    }

    fun emit(vararg values: T) {
        values.forEach { value ->
            Priority.entries.forEach { priority ->
                subscribers.getValue(priority).toList().forEach { it(value) }
            }
        }
    }
}
