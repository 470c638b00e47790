// Stand-in for Minecraft's ModelLayers (the vanilla model layers the mod uses).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation VILLAGER =
        new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "villager"), "main");
}
