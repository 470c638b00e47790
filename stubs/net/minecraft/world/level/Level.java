// Stand-in for Minecraft's Level (the game is not served by any registry here).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * One dimension of one side: its entities, its random and its registries. The server's is a
 * ServerLevel, the client's a ClientLevel.
 */
public abstract class Level {
    public static final ResourceKey<Registry<Level>> DIMENSION_REGISTRY =
        ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("minecraft", "dimension"));
    public static final ResourceKey<Level> OVERWORLD =
        ResourceKey.create(DIMENSION_REGISTRY, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    public final boolean isClientSide;
    /**
     * SRG name of isClientSide.
     */
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        this.f_46443_ = isClientSide;
    }

    public boolean isClientSide() {
        return this.isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    /**
     * Adds the entity to this level, unless it is already in it.
     */
    public boolean addFreshEntity(Entity entity) {
        if (this.entities.contains(entity)) {
            return false;
        }
        entity.setLevel(this);
        this.entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(this.entities);
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : this.entities) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Sounds are not carried over the loopback, so nothing is played.
     */
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }
}
