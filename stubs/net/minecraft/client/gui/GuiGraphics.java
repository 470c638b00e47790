// Stand-in for Minecraft's GuiGraphics (the game is not served by any registry here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Recorded, not drawn: text, items, blits, fills and tooltips go into a log with their screen positions (after the pose
 * stack's translation and scale), which can be printed. A blit of a texture that is not on the classpath under
 * assets/<namespace>/<path> throws.
 */
public class GuiGraphics {
    private static final Set<ResourceLocation> FOUND_TEXTURES = new HashSet<>();
    /** The frame drawn last: older code that draws without a GuiGraphics (through a PoseStack) records into it. */
    private static GuiGraphics current;

    private final Minecraft minecraft;
    private final PoseStack pose;
    private final List<String> log;
    private final Deque<int[]> scissorStack;

    public GuiGraphics(Minecraft minecraft) {
        this(minecraft, new PoseStack());
    }

    public GuiGraphics(Minecraft minecraft, PoseStack pose) {
        this(minecraft, pose, new ArrayList<>(), new ArrayDeque<>());
        current = this;
    }

    private GuiGraphics(Minecraft minecraft, PoseStack pose, List<String> log, Deque<int[]> scissorStack) {
        this.minecraft = minecraft;
        this.pose = pose;
        this.log = log;
        this.scissorStack = scissorStack;
    }

    /** The frame being drawn, seen through the given pose stack (1.19 code passes only a PoseStack). */
    public static GuiGraphics of(PoseStack pose) {
        if (current == null) {
            return new GuiGraphics(Minecraft.getInstance(), pose);
        }
        if (current.pose == pose) {
            return current;
        }
        return new GuiGraphics(current.minecraft, pose, current.log, current.scissorStack);
    }

    /** The frame being drawn (code that draws with neither a GuiGraphics nor a PoseStack records into it). */
    public static GuiGraphics current() {
        return current != null ? current : new GuiGraphics(Minecraft.getInstance());
    }

    public int guiWidth() {
        return minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return minecraft.getWindow().getGuiScaledHeight();
    }

    public PoseStack pose() {
        return pose;
    }

    public void flush() {
    }

    public void setColor(float red, float green, float blue, float alpha) {
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    /** The recorded lines, in drawing order. */
    public List<String> getLog() {
        return log;
    }

    public String getLogText() {
        return String.join("\n", log);
    }

    @Override
    public String toString() {
        return getLogText();
    }

    // Scissor: what is drawn wholly outside the active rectangle is not recorded

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        int[] rect = {sx(minX), sy(minY), sx(maxX), sy(maxY)};
        int[] outer = scissorStack.peekLast();
        if (outer != null) {
            rect = new int[]{Math.max(rect[0], outer[0]), Math.max(rect[1], outer[1]),
                Math.min(rect[2], outer[2]), Math.min(rect[3], outer[3])};
        }
        scissorStack.addLast(rect);
    }

    public void disableScissor() {
        if (scissorStack.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        scissorStack.removeLast();
    }

    public boolean containsPointInScissor(int x, int y) {
        int[] rect = scissorStack.peekLast();
        return rect == null || (x >= rect[0] && x < rect[2] && y >= rect[1] && y < rect[3]);
    }

    // Fills

    public void hLine(int minX, int maxX, int y, int color) {
        if (maxX < minX) {
            int t = minX;
            minX = maxX;
            maxX = t;
        }
        fill(minX, y, maxX + 1, y + 1, color);
    }

    public void vLine(int x, int minY, int maxY, int color) {
        if (maxY < minY) {
            int t = minY;
            minY = maxY;
            maxY = t;
        }
        fill(x, minY + 1, x + 1, maxY, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        fill(minX, minY, maxX, maxY, 0, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int z, int color) {
        box("fill", Math.min(minX, maxX), Math.min(minY, maxY), Math.max(minX, maxX), Math.max(minY, maxY),
            String.format("#%08X", color));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fillGradient(x1, y1, x2, y2, 0, colorFrom, colorTo);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int z, int colorFrom, int colorTo) {
        box("gradient", x1, y1, x2, y2, String.format("#%08X -> #%08X", colorFrom, colorTo));
    }

    // Text

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return recordText(font, text, x, y, color, dropShadow);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        return recordText(font, text, x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return recordText(font, Font.plainText(text), x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean dropShadow) {
        return recordText(font, Font.plainText(text), x, y, color, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return recordText(font, text == null ? null : text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawWordWrap(Font font, FormattedText text, int x, int y, int lineWidth, int color) {
        for (FormattedCharSequence line : font.split(text, lineWidth)) {
            drawString(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }

    /** Records one line of text at (x, y) and returns the x where it ends, as drawing does. */
    int recordText(Font font, String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        int width = font.width(text);
        int left = Math.round(x);
        int top = Math.round(y);
        if (visible(left, top, left + width, top + font.lineHeight)) {
            log.add(String.format("text (%d,%d) #%06X%s \"%s\"", sx(left), sy(top), color & 0xFFFFFF,
                dropShadow ? " shadow" : "", text));
        }
        return left + width + (dropShadow ? 1 : 0);
    }

    // Textures

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        blit(texture, x, y, 0, (float) uOffset, (float) vOffset, uWidth, vHeight, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, int blitOffset, float uOffset, float vOffset, int uWidth,
                     int vHeight, int textureWidth, int textureHeight) {
        blit(texture, x, y, uWidth, vHeight, uOffset, vOffset, uWidth, vHeight, textureWidth, textureHeight);
    }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height,
                     int textureWidth, int textureHeight) {
        blit(texture, x, y, width, height, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float uOffset, float vOffset,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        requireTexture(texture, texture.getPath());
        box("blit " + texture, x, y, x + width, y + height,
            String.format("uv (%s,%s) %dx%d of %dx%d", num(uOffset), num(vOffset), uWidth, vHeight, textureWidth,
                textureHeight));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        requireTexture(sprite, "textures/gui/sprites/" + sprite.getPath() + ".png");
        box("sprite " + sprite, x, y, x + width, y + height, "");
    }

    private static void requireTexture(ResourceLocation texture, String path) {
        if (FOUND_TEXTURES.contains(texture)) {
            return;
        }
        String resource = "assets/" + texture.getNamespace() + "/" + path;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        if (GuiGraphics.class.getClassLoader().getResource(resource) == null
            && (context == null || context.getResource(resource) == null)) {
            throw new IllegalStateException("Missing texture " + texture + ": no " + resource + " on the classpath");
        }
        FOUND_TEXTURES.add(texture);
    }

    // Items

    public void renderItem(ItemStack stack, int x, int y) {
        recordItem("item", stack, x, y);
    }

    public void renderItem(ItemStack stack, int x, int y, int seed) {
        recordItem("item", stack, x, y);
    }

    public void renderItem(ItemStack stack, int x, int y, int seed, int guiOffset) {
        recordItem("item", stack, x, y);
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        recordItem("item", stack, x, y);
    }

    public void renderFakeItem(ItemStack stack, int x, int y, int seed) {
        recordItem("item", stack, x, y);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        renderItemDecorations(font, stack, x, y, null);
    }

    /** The count (or the given text) at the lower right of the slot, as the game draws it. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        if (stack.isEmpty()) {
            return;
        }
        if (stack.getCount() != 1 || text != null) {
            String count = text == null ? String.valueOf(stack.getCount()) : text;
            pose.pushPose();
            pose.translate(0.0F, 0.0F, 200.0F);
            drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFF, true);
            pose.popPose();
        }
    }

    private void recordItem(String kind, ItemStack stack, int x, int y) {
        if (stack.isEmpty() || !visible(x, y, x + 16, y + 16)) {
            return;
        }
        log.add(String.format("%s (%d,%d) %s x%d \"%s\"", kind, sx(x), sy(y), BuiltInRegistries.ITEM.getKey(stack.getItem()),
            stack.getCount(), stack.getHoverName().getString()));
    }

    // Tooltips

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        renderTooltip(font, Screen.getTooltipFromItem(minecraft, stack), Optional.empty(), mouseX, mouseY);
    }

    public void renderTooltip(Font font, List<Component> lines, Optional<? extends Object> image, int mouseX, int mouseY) {
        List<String> text = new ArrayList<>();
        for (Component line : lines) {
            text.add(line.getString());
        }
        recordTooltip(text, mouseX, mouseY);
    }

    public void renderTooltip(Font font, Component line, int mouseX, int mouseY) {
        recordTooltip(List.of(line.getString()), mouseX, mouseY);
    }

    public void renderComponentTooltip(Font font, List<? extends FormattedText> lines, int mouseX, int mouseY) {
        List<String> text = new ArrayList<>();
        for (FormattedText line : lines) {
            text.add(line.getString());
        }
        recordTooltip(text, mouseX, mouseY);
    }

    public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        List<String> text = new ArrayList<>();
        for (FormattedCharSequence line : lines) {
            text.add(Font.plainText(line));
        }
        recordTooltip(text, mouseX, mouseY);
    }

    private void recordTooltip(List<String> lines, int mouseX, int mouseY) {
        if (lines.isEmpty()) {
            return;
        }
        log.add(String.format("tooltip (%d,%d) \"%s\"", sx(mouseX + 12), sy(mouseY - 12), String.join("\" | \"", lines)));
    }

    // Widgets record themselves when they have nothing of their own to draw

    /** Records a widget drawn the game's own way (its sprites are not part of this stand-in). */
    public void recordWidget(String kind, int x, int y, int width, int height, String detail) {
        box(kind, x, y, x + width, y + height, detail);
    }

    // Recording helpers

    private void box(String kind, int x1, int y1, int x2, int y2, String detail) {
        if (!visible(x1, y1, x2, y2)) {
            return;
        }
        log.add(String.format("%s (%d,%d)-(%d,%d)%s", kind, sx(x1), sy(y1), sx(x2), sy(y2),
            detail.isEmpty() ? "" : " " + detail));
    }

    private boolean visible(int x1, int y1, int x2, int y2) {
        int[] rect = scissorStack.peekLast();
        if (rect == null) {
            return true;
        }
        return sx(x2) > rect[0] && sx(x1) < rect[2] && sy(y2) > rect[1] && sy(y1) < rect[3];
    }

    private int sx(float x) {
        return Math.round(pose.last().transformX(x));
    }

    private int sy(float y) {
        return Math.round(pose.last().transformY(y));
    }

    private static String num(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    // SRG aliases used by the older files

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        drawCenteredString(font, text, x, y, color);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        blit(texture, x, y, uOffset, vOffset, uWidth, vHeight);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height,
                          int textureWidth, int textureHeight) {
        blit(texture, x, y, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        renderItem(stack, x, y);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        renderItemDecorations(font, stack, x, y);
    }

    public void m_280677_(Font font, List<Component> lines, Optional<? extends Object> image, int mouseX, int mouseY) {
        renderTooltip(font, lines, image, mouseX, mouseY);
    }

    public void m_280557_(Font font, Component line, int mouseX, int mouseY) {
        renderTooltip(font, line, mouseX, mouseY);
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        fill(minX, minY, maxX, maxY, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fillGradient(x1, y1, x2, y2, colorFrom, colorTo);
    }

    public void m_280656_(int minX, int maxX, int y, int color) {
        hLine(minX, maxX, y, color);
    }

    public void m_280315_(int x, int minY, int maxY, int color) {
        vLine(x, minY, maxY, color);
    }
}
