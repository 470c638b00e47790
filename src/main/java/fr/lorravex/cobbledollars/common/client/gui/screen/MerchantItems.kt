/*
 * Keeps two mutable, shared price maps keyed by id strings in companion state and turns them into
 * a two-entry map of registry entries under "balls" and "items". Callers fill merchantBalls and
 * merchantItems before calling getMerchantTrades, which builds fresh maps on each call, so later
 * edits don't change a result already returned.
 */
package fr.lorravex.cobbledollars.common.client.gui.screen

import dev.architectury.registry.registries.RegistrarManager
import net.minecraft.class_1792
import net.minecraft.class_2960
import net.minecraft.class_7924

class MerchantItems {
    companion object {
        /**
         * Keys are passed to class_2960 as ids, and values are copied unchanged as prices.
         */
        var merchantBalls: MutableMap<String, Int> = hashMapOf()
        var merchantItems: MutableMap<String, Int> = hashMapOf()

        // Resolves the configured item ids to registered items, skipping ids that are not registered
        fun getMerchantTrades(): Map<String, MutableMap<class_1792, Int>> {
            val balls: MutableMap<class_1792, Int> = mutableMapOf()
            val items: MutableMap<class_1792, Int> = mutableMapOf()
            val trades: MutableMap<String, MutableMap<class_1792, Int>> = mutableMapOf()

            merchantBalls.forEach {
                // An id that resolves to null drops only that entry, so three configured ids with
                // one unknown give a two-entry map.
                val item = RegistrarManager.get("cobbledollars").get(class_7924.field_41197)[class_2960(it.key)]
                if (item != null) {
                    balls[item] = it.value
                }
            }

            merchantItems.forEach {
                val item = RegistrarManager.get("cobbledollars").get(class_7924.field_41197)[class_2960(it.key)]
                if (item != null) {
                    items[item] = it.value
                }
            }

            // Both keys are always present, even when their map is empty.
            trades["balls"] = balls
            trades["items"] = items
            return trades
        }
    }
}
