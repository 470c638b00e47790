// Stand-in for Minecraft's ClickType (the game is not served by any registry here).
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    THROW
}
