// Stand-in for KotlinForForge's KotlinModLoadingContext (the game is not served by any registry here).
package thedarkcolour.kotlinforforge.neoforge

import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.ModLoadingContext

/**
 * Gives the mod being loaded its own mod event bus.
 */
class KotlinModLoadingContext(private val container: ModContainer) {
    val kEventBus: IEventBus
        get() = container.eventBus

    companion object {
        fun get(): KotlinModLoadingContext {
            val container = ModLoadingContext.get().activeContainer
                ?: throw IllegalStateException("No mod is being loaded")
            return KotlinModLoadingContext(container)
        }
    }
}
