/*
 * Connects the shared CobbleDollarsClient to NeoForge's client events. init registers the
 * handlers: client setup and menu screen registration go on the mod bus, and GUI layer rendering
 * and mouse scrolling go on the NeoForge game bus. Client setup starts the shared client with this
 * object as its platform implementation, then registers the config screen. Renderer registration
 * is handed straight to vanilla EntityRenderers.
 */
package fr.lorravex.cobbledollars.neoforge.client

import fr.lorravex.cobbledollars.common.client.CobbleDollarsClient
import fr.lorravex.cobbledollars.common.client.CobbleDollarsClientImplementation
import fr.lorravex.cobbledollars.common.client.gui.screen.BankScreen
import fr.lorravex.cobbledollars.common.client.gui.screen.ClientConfigScreen
import fr.lorravex.cobbledollars.common.client.gui.screen.ShopScreen
import fr.lorravex.cobbledollars.common.world.inventory.CobbleDollarsMenus

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.EntityRenderers
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.neoforged.fml.ModList
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent
import net.neoforged.neoforge.client.event.InputEvent
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent
import net.neoforged.neoforge.client.gui.IConfigScreenFactory
import net.neoforged.neoforge.client.gui.VanillaGuiLayers
import net.neoforged.neoforge.common.NeoForge

import thedarkcolour.kotlinforforge.neoforge.KotlinModLoadingContext

object CobbleDollarsNeoForgeClient : CobbleDollarsClientImplementation {

    /**
     * Mod-bus listeners only receive events posted after they are added, so this must run before
     * client setup and menu screen registration fire.
     */
    fun init() {
        // Handle client-side events
        KotlinModLoadingContext.get().kEventBus.run {
            addListener(::onClientSetup)
            addListener(::registerMenuScreens)
        }

        // Handle NeoForge events
        NeoForge.EVENT_BUS.run {
            addListener(::renderGuiOverlayEventPre)
            addListener(::mouseScrollingEvent)
        }
    }

    @Suppress("UNUSED")
    private fun onClientSetup(event: FMLClientSetupEvent) {
        // enqueueWork defers the block to the main thread instead of the parallel setup worker.
        event.enqueueWork {
            CobbleDollarsClient.init(this@CobbleDollarsNeoForgeClient)
            registerConfigScreen()
        }
    }

    @Suppress("UNUSED")
    private fun registerMenuScreens(event: RegisterMenuScreensEvent) = event.run {
        // Binds each menu type to a screen constructor, so a SHOP menu opened on the client builds
        // a ShopScreen.
        register(CobbleDollarsMenus.SHOP, ::ShopScreen)
        register(CobbleDollarsMenus.BANK, ::BankScreen)
    }

    @Suppress("UNUSED")
    private fun renderGuiOverlayEventPre(event: RenderGuiLayerEvent.Pre) {
        // Pre fires before the layer draws, so the hook runs once per frame just before chat is
        // rendered.
        if (event.name == VanillaGuiLayers.CHAT) {
            CobbleDollarsClient.beforeChatRender(event.guiGraphics, event.partialTick)
        }
    }

    @Suppress("UNUSED")
    private fun mouseScrollingEvent(event: InputEvent.MouseScrollingEvent) {
        // Cancelled when the omnitool used the scroll, so the hotbar selection stays put.
        if (CobbleDollarsClient.onMouseScroll(event.scrollDeltaY)) event.setCanceled(true)
    }

    private fun registerConfigScreen() {
        // orElseThrow aborts setup if no container with id "cobbledollars" is loaded.
        val modContainer = ModList.get().getModContainerById("cobbledollars").orElseThrow()
        // The factory ignores the container argument and passes only the parent screen to
        // ClientConfigScreen.
        modContainer.registerExtensionPoint(IConfigScreenFactory::class.java) { _, screen ->
            ClientConfigScreen(screen)
        }
    }

    override fun <T : Entity> registerEntityRenderer(type: EntityType<out T>, factory: EntityRendererProvider<T>) {
        // Shared client code calls this through CobbleDollarsClientImplementation; T ties the
        // provider's entity type to the registered type.
        EntityRenderers.register(type, factory)
    }
}
