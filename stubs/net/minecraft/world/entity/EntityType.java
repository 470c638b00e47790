// Stand-in for Minecraft's EntityType (the game is not served by any registry here).
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Players are built by the server and the client themselves, never through create.
     */
    public static final EntityType<Player> PLAYER = EntityType.Builder.<Player>createNothing(MobCategory.MISC)
        .sized(0.6F, 1.8F)
        .build("player");

    private final EntityType.EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String builtId;
    @Nullable
    private String descriptionId;

    public EntityType(EntityType.EntityFactory<T> factory, MobCategory category, float width, float height, String builtId) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.builtId = builtId;
    }

    @Nullable
    public T create(Level level) {
        return this.factory.create(this, level);
    }

    public MobCategory getCategory() {
        return this.category;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /**
     * "entity.<namespace>.<path>" from the registry id; an unregistered type falls back on the
     * id given to Builder.build.
     */
    public String getDescriptionId() {
        if (this.descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            if (key == null) {
                return "entity.minecraft." + this.builtId;
            }
            this.descriptionId = "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
        }
        return this.descriptionId;
    }

    public Component getDescription() {
        return Component.translatable(this.getDescriptionId());
    }

    @Override
    public String toString() {
        return this.getDescriptionId();
    }

    public static class Builder<T extends Entity> {
        private final EntityType.EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityType.EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> EntityType.Builder<T> of(EntityType.EntityFactory<T> factory, MobCategory category) {
            return new EntityType.Builder<>(factory, category);
        }

        public static <T extends Entity> EntityType.Builder<T> createNothing(MobCategory category) {
            return new EntityType.Builder<>((type, level) -> null, category);
        }

        public EntityType.Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(this.factory, this.category, this.width, this.height, id);
        }
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T create(EntityType<T> type, Level level);
    }
}
