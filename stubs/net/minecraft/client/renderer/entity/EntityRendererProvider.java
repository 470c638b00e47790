// Stand-in for Minecraft's EntityRendererProvider (makes an entity type's renderer from the shared context).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityModelSet modelSet;
        private final ItemRenderer itemRenderer;
        private final Font font;

        public Context(EntityModelSet modelSet, ItemRenderer itemRenderer, Font font) {
            this.modelSet = modelSet;
            this.itemRenderer = itemRenderer;
            this.font = font;
        }

        public EntityModelSet getModelSet() {
            return modelSet;
        }

        public ItemRenderer getItemRenderer() {
            return itemRenderer;
        }

        public Font getFont() {
            return font;
        }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return modelSet.bakeLayer(layer);
        }
    }
}
