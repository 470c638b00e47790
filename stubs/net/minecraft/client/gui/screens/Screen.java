// Stand-in for Minecraft's Screen (the game is not served by any registry here).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.lwjgl.glfw.GLFW;

/**
 * Widgets, input passed to the children, and the init/render/close lifecycle; drawing is recorded by GuiGraphics. The
 * older SRG-named lifecycle methods are the ones the stand-in calls, and they default to the Mojang-named ones, so a
 * screen overriding either name is run.
 */
public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    protected final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    public final List<Renderable> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    private boolean initialized;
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
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return addWidget(widget);
    }

    protected <T extends Renderable> T addRenderableOnly(T renderable) {
        renderables.add(renderable);
        return renderable;
    }

    protected <T extends GuiEventListener> T addWidget(T listener) {
        children.add(listener);
        return listener;
    }

    protected void removeWidget(GuiEventListener listener) {
        if (listener instanceof Renderable renderable) {
            renderables.remove(renderable);
        }
        children.remove(listener);
    }

    protected void clearWidgets() {
        renderables.clear();
        children.clear();
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return children;
    }

    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player,
            minecraft.options.advancedItemTooltips ? TooltipFlag.ADVANCED : TooltipFlag.NORMAL);
    }

    /** Opens the screen at the given (GUI-scaled) size: the first time it is initialised, later its widgets are rebuilt. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        if (!initialized) {
            m_7856_();
        } else {
            repositionElements();
        }
        initialized = true;
    }

    protected void rebuildWidgets() {
        clearWidgets();
        setFocused((GuiEventListener) null);
        m_7856_();
    }

    protected void init() {
    }

    public void tick() {
    }

    public void removed() {
    }

    public void added() {
    }

    /** 1.20's background: the darkening over the game. */
    public void renderBackground(GuiGraphics guiGraphics) {
        renderTransparentBackground(guiGraphics);
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderTransparentBackground(guiGraphics);
    }

    public void renderTransparentBackground(GuiGraphics guiGraphics) {
        guiGraphics.fillGradient(0, 0, width, height, -1072689136, -804253680);
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void resize(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        repositionElements();
    }

    protected void repositionElements() {
        rebuildWidgets();
    }

    /** 1.19: the tooltip of an item at the mouse. */
    public void renderTooltip(PoseStack poseStack, ItemStack stack, int mouseX, int mouseY) {
        GuiGraphics.of(poseStack).renderTooltip(font, stack, mouseX, mouseY);
    }

    public static boolean hasControlDown() {
        return InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_LEFT_CONTROL)
            || InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    public static boolean hasShiftDown() {
        return InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_LEFT_SHIFT)
            || InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    public static boolean hasAltDown() {
        return InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_LEFT_ALT)
            || InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_RIGHT_ALT);
    }

    // SRG aliases used by the older files. The stand-in calls m_7856_, m_6574_ and m_7861_; their defaults call init,
    // resize and removed.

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

    public void m_280273_(GuiGraphics guiGraphics) {
        renderBackground(guiGraphics);
    }

    public void m_7333_(PoseStack poseStack) {
        renderBackground(GuiGraphics.of(poseStack));
    }

    public void m_6057_(PoseStack poseStack, ItemStack stack, int mouseX, int mouseY) {
        renderTooltip(poseStack, stack, mouseX, mouseY);
    }

    /** SRG name of the width field (read as a property). */
    public int getF_96543_() {
        return width;
    }

    /** SRG name of the height field (read as a property). */
    public int getF_96544_() {
        return height;
    }

    /** SRG name of the font field (read as a property). */
    public Font getF_96547_() {
        return font;
    }

    /** SRG name of the minecraft field (read as a property). */
    public Minecraft getF_96541_() {
        return minecraft;
    }
}
