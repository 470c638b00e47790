// Stand-in for Minecraft's Items (the game is not served by any registry here).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = registerItem("air", new Item(new Item.Properties()));
    public static final Item DIAMOND = registerItem("diamond", new Item(new Item.Properties()));
    // Not named by the mod: a plain item the bank has no offer for, as players try it.
    public static final Item DIRT = registerItem("dirt", new Item(new Item.Properties()));
    public static final Item EMERALD = registerItem("emerald", new Item(new Item.Properties()));
    public static final Item ITEM_FRAME = registerItem("item_frame", new Item(new Item.Properties()));
    public static final Item PLAYER_HEAD = registerItem("player_head", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item f_41852_ = AIR;
    public static final Item f_42616_ = EMERALD;
    public static final Item f_42617_ = ITEM_FRAME;
    public static final Item f_42680_ = PLAYER_HEAD;

    private static Item registerItem(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", name), item);
    }
}
