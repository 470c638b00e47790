// Stand-in for Minecraft's Level (the game is not served by any registry here).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
        ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("minecraft", "dimension")),
        ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    public final boolean isClientSide;
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        f_46443_ = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public RandomSource getRandom() {
        return random;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        return !entities.contains(entity) && entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    /**
     * Empty here, so no sound plays; the game's Level plays or broadcasts it.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }
}
