// Stand-in for the intermediary name of Minecraft's Registries (the game is not served by any registry here).
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class class_7924 {
    public static final ResourceKey<Registry<Item>> field_41197 = Registries.ITEM;
}
