// Stand-in for Minecraft's ModelLayers (the vanilla model layers the mod uses).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation VILLAGER = register("villager");

    private static ModelLayerLocation register(String path) {
        return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", path), "main");
    }
}
