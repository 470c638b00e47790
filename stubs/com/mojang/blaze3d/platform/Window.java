// Stand-in for Mojang's Window (no real window: a fixed 854x480 framebuffer at GUI scale 2, so screens get 427x240).
package com.mojang.blaze3d.platform;

public final class Window {
    private static final int GUI_SCALE = 2;
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getScreenWidth() {
        return width;
    }

    public int getGuiScaledWidth() {
        return (width + GUI_SCALE - 1) / GUI_SCALE;
    }

    public int getGuiScaledHeight() {
        return (height + GUI_SCALE - 1) / GUI_SCALE;
    }
}
