// Stand-in for Minecraft's ClickAction (the game is not served by any registry here).
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
