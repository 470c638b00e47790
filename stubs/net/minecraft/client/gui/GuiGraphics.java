// Stand-in for Minecraft's GuiGraphics (recorded, not drawn: a log of what is drawn where; a blit of a texture missing from assets/ throws).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** The frame being drawn, which the older code drawing through a PoseStack records into. */
    private static GuiGraphics current;

    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final List<String> log = new ArrayList<>();
    private int[] scissor;

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
        current = this;
    }

    public static GuiGraphics current() {
        return current;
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

    public String getLogText() {
        return String.join("\n", log);
    }

    /**
     * Only one scissor is held, so a nested scissor replaces the outer one and disabling clears
     * all; the game keeps a stack, intersects nested scissors and restores the outer one on
     * disable.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        scissor = new int[]{sx(minX), sy(minY), sx(maxX), sy(maxY)};
    }

    public void disableScissor() {
        scissor = null;
    }

    public void hLine(int minX, int maxX, int y, int color) {
        fill(Math.min(minX, maxX), y, Math.max(minX, maxX) + 1, y + 1, color);
    }

    public void vLine(int x, int minY, int maxY, int color) {
        fill(x, Math.min(minY, maxY) + 1, x + 1, Math.max(minY, maxY), color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        box("fill", Math.min(minX, maxX), Math.min(minY, maxY), Math.max(minX, maxX), Math.max(minY, maxY),
            String.format("#%08X", color));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        box("gradient", x1, y1, x2, y2, String.format("#%08X -> #%08X", colorFrom, colorTo));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return recordText(font, text, x, y, color, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return recordText(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    int recordText(Font font, String text, float x, float y, int color, boolean dropShadow) {
        int left = Math.round(x);
        int top = Math.round(y);
        int width = font.width(text);
        if (visible(left, top, left + width, top + font.lineHeight)) {
            log.add(String.format("text (%d,%d) #%06X%s \"%s\"", sx(left), sy(top), color & 0xFFFFFF,
                dropShadow ? " shadow" : "", text));
        }
        return left + width + (dropShadow ? 1 : 0);
    }

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        blit(texture, x, y, (float) uOffset, (float) vOffset, uWidth, vHeight, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height,
                     int textureWidth, int textureHeight) {
        String resource = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // The game instead draws its missing-texture pattern and logs a warning.
        if (GuiGraphics.class.getClassLoader().getResource(resource) == null) {
            throw new IllegalStateException("Missing texture " + texture + ": no " + resource + " on the classpath");
        }
        box("blit " + texture, x, y, x + width, y + height, String.format("uv (%s,%s) %dx%d of %dx%d", num(uOffset),
            num(vOffset), width, height, textureWidth, textureHeight));
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty() && visible(x, y, x + 16, y + 16)) {
            log.add(String.format("item (%d,%d) %s x%d \"%s\"%s", sx(x), sy(y),
                BuiltInRegistries.ITEM.getKey(stack.getItem()), stack.getCount(), stack.getHoverName().getString(),
                stack.hasFoil() ? " glint" : ""));
        }
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        renderItem(stack, x, y);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the count is recorded; the game also draws the durability bar and the cooldown
        // overlay.
        if (!stack.isEmpty() && stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            drawString(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFF, true);
        }
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        renderTooltip(font, Screen.getTooltipFromItem(minecraft, stack), Optional.empty(), mouseX, mouseY);
    }

    public void renderTooltip(Font font, List<Component> lines, Optional<? extends Object> image, int mouseX,
                              int mouseY) {
        // The image is ignored, and the position is not moved to fit the screen as the game's
        // tooltip positioner does.
        if (!lines.isEmpty()) {
            log.add(String.format("tooltip (%d,%d) \"%s\"", sx(mouseX + 12), sy(mouseY - 12),
                String.join("\" | \"", lines.stream().map(Component::getString).toList())));
        }
    }

    public void renderTooltip(Font font, Component line, int mouseX, int mouseY) {
        renderTooltip(font, List.of(line), Optional.empty(), mouseX, mouseY);
    }

    /** A widget the game draws with its own sprites. */
    public void recordWidget(String kind, int x, int y, int width, int height, String detail) {
        box(kind, x, y, x + width, y + height, detail);
    }

    private void box(String kind, int x1, int y1, int x2, int y2, String detail) {
        if (visible(x1, y1, x2, y2)) {
            log.add(String.format("%s (%d,%d)-(%d,%d)%s", kind, sx(x1), sy(y1), sx(x2), sy(y2),
                detail.isEmpty() ? "" : " " + detail));
        }
    }

    /**
     * An entry partly inside the scissor is recorded whole; the game clips it at the scissor edge.
     */
    private boolean visible(int x1, int y1, int x2, int y2) {
        return scissor == null
            || sx(x2) > scissor[0] && sx(x1) < scissor[2] && sy(y2) > scissor[1] && sy(y1) < scissor[3];
    }

    private int sx(float x) {
        return Math.round(pose.last().x() + x);
    }

    private int sy(float y) {
        return Math.round(pose.last().y() + y);
    }

    private static String num(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    // SRG aliases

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
