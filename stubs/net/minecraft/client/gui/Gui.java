// Stand-in for Minecraft's Gui (the HUD: hotbar, action-bar message and chat; each layer only if its RenderGuiLayerEvent.Pre is not canceled).
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
    protected final Minecraft minecraft;
    private Component overlayMessageString;
    private int overlayMessageTime;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Only the hotbar, action-bar message and chat layers are posted and recorded here; the game's
     * Gui renders many more layers, each with its own event.
     */
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (minecraft.player == null) {
            return;
        }
        // As in NeoForge, each layer's Pre event fires even while the HUD is hidden (F1); only the layer is skipped.
        for (ResourceLocation layer : List.of(VanillaGuiLayers.HOTBAR, VanillaGuiLayers.OVERLAY_MESSAGE,
            VanillaGuiLayers.CHAT)) {
            if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(guiGraphics, deltaTracker, layer)).isCanceled()
                && !minecraft.options.hideGui) {
                renderLayer(guiGraphics, layer);
            }
        }
    }

    private void renderLayer(GuiGraphics guiGraphics, ResourceLocation layer) {
        Font font = getFont();
        int width = guiGraphics.guiWidth();
        int bottom = guiGraphics.guiHeight();
        if (layer == VanillaGuiLayers.HOTBAR) {
            Inventory inventory = minecraft.player.getInventory();
            guiGraphics.recordWidget("hotbar", width / 2 - 91, bottom - 22, 182, 22, "selected " + inventory.selected);
            for (int i = 0; i < Inventory.getSelectionSize(); i++) {
                guiGraphics.renderItem(inventory.items.get(i), width / 2 - 88 + i * 20, bottom - 19);
                guiGraphics.renderItemDecorations(font, inventory.items.get(i), width / 2 - 88 + i * 20, bottom - 19);
            }
        } else if (layer == VanillaGuiLayers.OVERLAY_MESSAGE && overlayMessageTime > 0) {
            guiGraphics.drawString(font, overlayMessageString, width / 2 - font.width(overlayMessageString) / 2,
                bottom - 72, 0xFFFFFF, true);
        } else if (layer == VanillaGuiLayers.CHAT) {
            // Chat comes from the connection, at most the ten newest lines; the game reads it from
            // its chat component, with fading and a line count from the options.
            List<Component> chat = minecraft.getConnection().getChatMessages();
            for (int i = 0; i < Math.min(10, chat.size()); i++) {
                guiGraphics.drawString(font, chat.get(chat.size() - 1 - i), 4, bottom - 40 - (i + 1) * font.lineHeight,
                    0xFFFFFF, true);
            }
        }
    }

    public void tick() {
        if (overlayMessageTime > 0) {
            overlayMessageTime--;
        }
    }

    /**
     * animateColor is ignored in this stub; the game keeps it to cycle the message's color.
     */
    public void setOverlayMessage(Component component, boolean animateColor) {
        overlayMessageString = component;
        overlayMessageTime = 60;
    }

    public Font getFont() {
        return minecraft.font;
    }

    public Font m_93082_() {
        return getFont();
    }
}
