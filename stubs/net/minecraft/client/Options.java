// Stand-in for Minecraft's Options (the key bindings and the flags the code reads; nothing is saved).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    public boolean hideGui;
    public boolean advancedItemTooltips;

    // SRG names of fields, read as properties

    public boolean getF_92062_() {
        return hideGui;
    }

    public boolean getF_92125_() {
        return advancedItemTooltips;
    }
}
