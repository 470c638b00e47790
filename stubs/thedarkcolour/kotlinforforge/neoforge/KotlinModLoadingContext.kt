// Stand-in for KotlinForForge's KotlinModLoadingContext (the game is not served by any registry here).
package thedarkcolour.kotlinforforge.neoforge

import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModLoadingContext

class KotlinModLoadingContext(val kEventBus: IEventBus) {
    companion object {
        fun get() = KotlinModLoadingContext(ModLoadingContext.get().activeContainer.eventBus)
    }
}
