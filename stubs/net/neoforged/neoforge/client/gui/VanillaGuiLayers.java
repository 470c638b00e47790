// Stand-in for NeoForge's VanillaGuiLayers (the game is not served by any registry here).
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public class VanillaGuiLayers {
    public static final ResourceLocation HOTBAR = ResourceLocation.fromNamespaceAndPath("minecraft", "hotbar");
    public static final ResourceLocation OVERLAY_MESSAGE = ResourceLocation.fromNamespaceAndPath("minecraft", "overlay_message");
    public static final ResourceLocation CHAT = ResourceLocation.fromNamespaceAndPath("minecraft", "chat");
}
