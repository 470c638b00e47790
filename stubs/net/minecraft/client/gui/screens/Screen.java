// Stand-in for Minecraft's Screen (widgets, input to the child under the mouse or the focused one, the init/render/close lifecycle).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.lwjgl.glfw.GLFW;

/** Like 1.19's, a GuiComponent, so the older screens reach its drawing methods. */
public abstract class Screen extends GuiComponent implements Renderable, GuiEventListener {
    protected final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean initialized;
    protected Minecraft minecraft;
    public int width;
    public int height;
    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : List.copyOf(renderables)) {
            renderable.m_6305_(guiGraphics.pose(), mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (GuiEventListener child : children) {
            if (child.isMouseOver(mouseX, mouseY)) {
                return child.m_6050_(mouseX, mouseY, scrollY);
            }
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape always closes in this stub, and any other key goes only to the focused child;
        // Minecraft's Screen closes on Escape only when shouldCloseOnEsc() returns true, and it
        // also moves focus with Tab and the arrow keys.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return focused != null && focused.charTyped(codePoint, modifiers);
    }

    public void setFocused(GuiEventListener listener) {
        if (focused != null) {
            focused.setFocused(false);
        }
        if (listener != null) {
            listener.setFocused(true);
        }
        focused = listener;
    }

    @Override
    public void setFocused(boolean focused) {
    }

    @Override
    public boolean isFocused() {
        return focused != null;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void removeWidget(GuiEventListener listener) {
        renderables.remove(listener);
        children.remove(listener);
    }

    protected void clearWidgets() {
        renderables.clear();
        children.clear();
    }

    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player,
            minecraft.options.advancedItemTooltips ? TooltipFlag.ADVANCED : TooltipFlag.NORMAL);
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        if (initialized) {
            repositionElements();
        } else {
            m_7856_();
        }
        initialized = true;
    }

    protected void init() {
    }

    public void tick() {
    }

    public void removed() {
    }

    public void renderBackground(GuiGraphics guiGraphics) {
        renderTransparentBackground(guiGraphics);
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderTransparentBackground(guiGraphics);
    }

    public void renderTransparentBackground(GuiGraphics guiGraphics) {
        guiGraphics.fillGradient(0, 0, width, height, -1072689136, -804253680);
    }

    public void resize(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        repositionElements();
    }

    protected void repositionElements() {
        clearWidgets();
        setFocused((GuiEventListener) null);
        m_7856_();
    }

    public void renderTooltip(PoseStack poseStack, ItemStack stack, int mouseX, int mouseY) {
        GuiGraphics.current().renderTooltip(font, stack, mouseX, mouseY);
    }

    public static boolean hasShiftDown() {
        // This stub passes 0L as the window handle, whereas Minecraft's hasShiftDown reads the
        // keys through the game window's handle.
        return InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_LEFT_SHIFT)
            || InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    // SRG aliases. The stand-in calls m_7856_, m_6574_ and m_7861_, which default to init, resize and removed.

    protected void m_7856_() {
        init();
    }

    public void m_6574_(Minecraft minecraft, int width, int height) {
        resize(minecraft, width, height);
    }

    public void m_7861_() {
        removed();
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        init(minecraft, width, height);
    }

    protected void m_169413_() {
        clearWidgets();
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        return addRenderableWidget(widget);
    }

    protected void m_169411_(GuiEventListener listener) {
        removeWidget(listener);
    }

    public void m_7333_(PoseStack poseStack) {
        renderBackground(GuiGraphics.current());
    }

    public void m_6057_(PoseStack poseStack, ItemStack stack, int mouseX, int mouseY) {
        renderTooltip(poseStack, stack, mouseX, mouseY);
    }

    // SRG names of fields, read as properties

    public int getF_96543_() {
        return width;
    }

    public int getF_96544_() {
        return height;
    }

    public Font getF_96547_() {
        return font;
    }

    public Minecraft getF_96541_() {
        return minecraft;
    }
}
