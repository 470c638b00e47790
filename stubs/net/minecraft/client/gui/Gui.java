// Stand-in for Minecraft's Gui (the game is not served by any registry here).
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The in-game HUD: hotbar, action-bar message and chat, drawn as layers. Before each layer RenderGuiLayerEvent.Pre is
 * posted on NeoForge's game bus; canceling it skips the layer.
 */
public class Gui {
    protected final Minecraft minecraft;
    private final Map<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>> layers = new LinkedHashMap<>();
    private final ChatComponent chat;
    private Component overlayMessageString;
    private int overlayMessageTime;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.chat = new ChatComponent(minecraft);
        layers.put(VanillaGuiLayers.HOTBAR, this::renderHotbar);
        layers.put(VanillaGuiLayers.OVERLAY_MESSAGE, this::renderOverlayMessage);
        layers.put(VanillaGuiLayers.CHAT, this::renderChat);
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (minecraft.options.hideGui) {
            return;
        }
        layers.forEach((name, layer) -> {
            RenderGuiLayerEvent.Pre event = NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(guiGraphics, deltaTracker, name));
            if (!event.isCanceled()) {
                layer.accept(guiGraphics, deltaTracker);
                NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(guiGraphics, deltaTracker, name));
            }
        });
    }

    private void renderHotbar(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (minecraft.player == null) {
            return;
        }
        Inventory inventory = minecraft.player.getInventory();
        int left = guiGraphics.guiWidth() / 2 - 91;
        int top = guiGraphics.guiHeight() - 22;
        guiGraphics.recordWidget("hotbar", left, top, 182, 22, "selected " + inventory.selected);
        for (int i = 0; i < Inventory.getSelectionSize(); i++) {
            ItemStack stack = inventory.items.get(i);
            guiGraphics.renderItem(stack, left + 3 + i * 20, top + 3);
            guiGraphics.renderItemDecorations(getFont(), stack, left + 3 + i * 20, top + 3);
        }
    }

    private void renderOverlayMessage(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (overlayMessageString != null && overlayMessageTime > 0) {
            Font font = getFont();
            int width = font.width(overlayMessageString);
            guiGraphics.drawString(font, overlayMessageString, guiGraphics.guiWidth() / 2 - width / 2,
                guiGraphics.guiHeight() - 68 - 4, 0xFFFFFF);
        }
    }

    private void renderChat(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        chat.render(guiGraphics, 0, -1, -1, false);
    }

    public void tick() {
        if (overlayMessageTime > 0) {
            overlayMessageTime--;
        }
    }

    public void setOverlayMessage(Component component, boolean animateColor) {
        this.overlayMessageString = component;
        this.overlayMessageTime = 60;
    }

    public ChatComponent getChat() {
        return chat;
    }

    public Font getFont() {
        return minecraft.font;
    }

    // SRG alias used by the older files

    public Font m_93082_() {
        return getFont();
    }
}
