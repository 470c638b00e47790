// Stand-in for Minecraft's EntityRendererProvider (makes an entity type's renderer from the shared context).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        /** No model geometry is loaded here: a layer bakes to a part with nothing in it. */
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return new ModelPart();
        }
    }
}
