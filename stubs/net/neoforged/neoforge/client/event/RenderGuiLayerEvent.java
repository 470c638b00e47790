// Stand-in for NeoForge's RenderGuiLayerEvent (the game is not served by any registry here).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Only a Pre subclass exists here, unlike NeoForge, which also has a Post subclass posted after
 * each layer renders.
 */
public abstract class RenderGuiLayerEvent extends Event {
    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
        private final GuiGraphics guiGraphics;
        private final DeltaTracker partialTick;
        private final ResourceLocation name;

        public Pre(GuiGraphics guiGraphics, DeltaTracker partialTick, ResourceLocation name) {
            this.guiGraphics = guiGraphics;
            this.partialTick = partialTick;
            this.name = name;
        }

        public GuiGraphics getGuiGraphics() {
            return guiGraphics;
        }

        public DeltaTracker getPartialTick() {
            return partialTick;
        }

        public ResourceLocation getName() {
            return name;
        }
    }
}
