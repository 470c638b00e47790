// Stand-in for Minecraft's EntityRenderDispatcher (finds the renderer of an entity; renderers are made on first use).
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context;
    private Map<EntityType<?>, EntityRenderer<?>> renderers;

    public EntityRenderDispatcher(EntityRendererProvider.Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (renderers == null) {
            renderers = EntityRenderers.createEntityRenderers(context);
        }
        EntityRenderer<?> renderer = renderers.get(entity.getType());
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for " + entity.getType());
        }
        return (EntityRenderer<? super T>) renderer;
    }
}
