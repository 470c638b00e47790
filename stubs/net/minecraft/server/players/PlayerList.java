// Stand-in for Minecraft's PlayerList (the game is not served by any registry here).
package net.minecraft.server.players;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The players on the server, their saved data (<world>/playerdata/<uuid>.dat, as SNBT text) and
 * the operators. Joining and leaving fire no events here: whoever places and removes players
 * posts those.
 */
public class PlayerList {
    private static final Logger LOGGER = LoggerFactory.getLogger("PlayerList");

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Loads the player's saved data, connects it, puts it in its level and sends it its
     * inventory and synced data.
     */
    public void placeNewPlayer(ServerPlayer player) {
        this.load(player);
        if (player.connection == null) {
            new ServerGamePacketListenerImpl(this.server, player);
        }
        ServerLevel level = player.serverLevel();
        this.players.add(player);
        this.playersByUUID.put(player.getUUID(), player);
        level.addNewPlayer(player);
        player.sendInitialState();
    }

    /**
     * Saves the player, closes its menu and takes it out of the server.
     */
    public void remove(ServerPlayer player) {
        if (player.hasContainerOpen()) {
            player.doCloseContainer();
        }
        this.save(player);
        player.disconnect();
        player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        this.players.remove(player);
        this.playersByUUID.remove(player.getUUID());
    }

    private Path playerDataFile(UUID uuid) {
        return this.server.getWorldPath(LevelResource.PLAYER_DATA_DIR).resolve(uuid + ".dat");
    }

    /**
     * Reads the player's saved data into it; returns that data, or null for a new player.
     */
    @Nullable
    public CompoundTag load(ServerPlayer player) {
        Path file = this.playerDataFile(player.getUUID());
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            CompoundTag tag = TagParser.parseTag(Files.readString(file, StandardCharsets.UTF_8));
            player.load(tag);
            return tag;
        } catch (Exception exception) {
            LOGGER.warn("Failed to load player data for {}", player.getName().getString(), exception);
            return null;
        }
    }

    protected void save(ServerPlayer player) {
        Path file = this.playerDataFile(player.getUUID());
        try {
            Files.createDirectories(file.getParent());
            CompoundTag tag = player.saveWithoutId(new CompoundTag());
            Files.writeString(file, tag.getAsString(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            LOGGER.warn("Failed to save player data for {}", player.getName().getString(), exception);
        }
    }

    public void saveAll() {
        for (ServerPlayer player : this.players) {
            this.save(player);
        }
    }

    public List<ServerPlayer> getPlayers() {
        return Collections.unmodifiableList(this.players);
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        return this.playersByUUID.get(uuid);
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : this.players) {
            if (player.getScoreboardName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public int getPlayerCount() {
        return this.players.size();
    }

    public void op(UUID uuid) {
        this.ops.add(uuid);
    }

    public void deop(UUID uuid) {
        this.ops.remove(uuid);
    }

    public boolean isOp(UUID uuid) {
        return this.ops.contains(uuid);
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        for (ServerPlayer player : this.players) {
            player.sendSystemMessage(message, overlay);
        }
    }
}
