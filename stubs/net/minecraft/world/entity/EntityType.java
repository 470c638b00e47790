// Stand-in for Minecraft's EntityType (the game is not served by any registry here).
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    // Players are built by the server and the client themselves, never through create.
    public static final EntityType<Player> PLAYER = EntityType.Builder.<Player>of((type, level) -> null, MobCategory.MISC).build("player");

    private final EntityType.EntityFactory<T> factory;
    private final String builtId;

    public EntityType(EntityType.EntityFactory<T> factory, String builtId) {
        this.factory = factory;
        this.builtId = builtId;
    }

    public T create(Level level) {
        return this.factory.create(this, level);
    }

    public String getDescriptionId() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return key == null ? "entity.minecraft." + this.builtId : "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    public static class Builder<T extends Entity> {
        private final EntityType.EntityFactory<T> factory;

        private Builder(EntityType.EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped, unlike the game's builder.
         */
        public static <T extends Entity> EntityType.Builder<T> of(EntityType.EntityFactory<T> factory, MobCategory category) {
            return new EntityType.Builder<>(factory);
        }

        /**
         * Ignores the size, which the game's builder keeps as the type's dimensions.
         */
        public EntityType.Builder<T> sized(float width, float height) {
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(this.factory, id);
        }
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
