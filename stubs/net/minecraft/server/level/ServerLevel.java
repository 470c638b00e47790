// Stand-in for Minecraft's ServerLevel (the game is not served by any registry here).
package net.minecraft.server.level;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.LevelResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Its entities other than players are saved in <world>/entities.dat (SNBT text), each with its type's "id".
public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final Logger LOGGER = LoggerFactory.getLogger("ServerLevel");
    private final MinecraftServer server;
    private final Holder<Biome> biome = Holder.direct(new Biome());

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, server.registryAccess(), false);
        this.server = server;
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    @Override
    public MinecraftServer getServer() {
        return this.server;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(entity -> !entity.isRemoved() && entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        player.remove(reason);
        entities.remove(player);
    }

    private Path entitiesFile() {
        return this.server.getWorldPath(LevelResource.ROOT).resolve("entities.dat");
    }

    public void saveEntities() {
        ListTag list = new ListTag();
        for (Entity entity : entities) {
            if (!(entity instanceof ServerPlayer) && !entity.isRemoved()) {
                CompoundTag tag = entity.saveWithoutId(new CompoundTag());
                tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
                list.add(tag);
            }
        }
        CompoundTag root = new CompoundTag();
        root.put("Entities", list);
        try {
            // All entities go into one text file here, while the game stores them per chunk in
            // binary region files under the world's entities folder.
            Files.writeString(entitiesFile(), root.getAsString());
        } catch (IOException exception) {
            LOGGER.warn("Failed to save entities", exception);
        }
    }

    public void loadEntities() {
        if (Files.isRegularFile(entitiesFile())) {
            try {
                for (Tag tag : TagParser.parseTag(Files.readString(entitiesFile())).getList("Entities", Tag.TAG_COMPOUND)) {
                    Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(((CompoundTag) tag).getString("id"))).create(this);
                    entity.load((CompoundTag) tag);
                    addFreshEntity(entity);
                }
            } catch (Exception exception) {
                LOGGER.warn("Failed to load entities", exception);
            }
        }
    }
}
