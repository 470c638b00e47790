// Stand-in for Minecraft's EntityModelSet (bakes a model layer into its part tree; holds the layers the mod uses).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<ModelPart>> roots = new HashMap<>();

    public EntityModelSet() {
        roots.put(ModelLayers.VILLAGER, EntityModelSet::villager);
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        Supplier<ModelPart> root = roots.get(layer);
        if (root == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return root.get();
    }

    /** The villager's part tree: head (hat with its rim, nose), body (jacket), arms and legs. */
    private static ModelPart villager() {
        Map<String, ModelPart> hat = new LinkedHashMap<>();
        hat.put("hat_rim", part(Map.of()));
        Map<String, ModelPart> head = new LinkedHashMap<>();
        head.put("hat", part(hat));
        head.put("nose", part(Map.of()));
        Map<String, ModelPart> root = new LinkedHashMap<>();
        root.put("head", part(head));
        root.put("body", part(Map.of("jacket", part(Map.of()))));
        root.put("arms", part(Map.of()));
        root.put("right_leg", part(Map.of()));
        root.put("left_leg", part(Map.of()));
        return part(root);
    }

    private static ModelPart part(Map<String, ModelPart> children) {
        return new ModelPart(children);
    }
}
