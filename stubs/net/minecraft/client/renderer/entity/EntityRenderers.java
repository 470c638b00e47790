// Stand-in for Minecraft's EntityRenderers (the renderer provider registered for each entity type; nothing draws entities here).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> entityType,
                                                   EntityRendererProvider<T> provider) {
        PROVIDERS.put(entityType, provider);
    }
}
