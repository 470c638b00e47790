// Stand-in for Minecraft's ChatComponent (the chat lines on the HUD, newest at the bottom).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    private static final int SHOWN_LINES = 10;

    private final Minecraft minecraft;
    private final List<Component> allMessages = new ArrayList<>();

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(GuiGraphics guiGraphics, int tickCount, int mouseX, int mouseY, boolean focused) {
        Font font = minecraft.font;
        int bottom = guiGraphics.guiHeight() - 40;
        int shown = Math.min(SHOWN_LINES, allMessages.size());
        for (int i = 0; i < shown; i++) {
            Component line = allMessages.get(allMessages.size() - 1 - i);
            guiGraphics.drawString(font, line, 4, bottom - (i + 1) * font.lineHeight, 0xFFFFFF);
        }
    }

    public void addMessage(Component message) {
        allMessages.add(message);
    }

}
