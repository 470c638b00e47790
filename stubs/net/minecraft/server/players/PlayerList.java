// Stand-in for Minecraft's PlayerList (the game is not served by any registry here).
package net.minecraft.server.players;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// The players, their saved data (<world>/playerdata/<uuid>.dat, as SNBT text) and the operators.
// Whoever places and removes players posts the join and leave events.
public class PlayerList {
    private static final Logger LOGGER = LoggerFactory.getLogger("PlayerList");

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /**
     * Operators live only in this map, unlike the game, which keeps them in ops.json.
     */
    private final Map<UUID, Integer> ops = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void placeNewPlayer(ServerPlayer player) {
        Path file = playerDataFile(player);
        if (Files.isRegularFile(file)) {
            try {
                // Reads SNBT text, whereas the game's player .dat files are gzip-compressed binary
                // NBT.
                player.load(TagParser.parseTag(Files.readString(file)));
            } catch (Exception exception) {
                LOGGER.warn("Failed to load player data for {}", player.getScoreboardName(), exception);
            }
        }
        new ServerGamePacketListenerImpl(this.server, player);
        this.players.add(player);
        player.serverLevel().addNewPlayer(player);
        player.sendInitialState();
    }

    public void remove(ServerPlayer player) {
        if (player.hasContainerOpen()) {
            player.doCloseContainer();
        }
        save(player);
        player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        this.players.remove(player);
    }

    // After a death, as the game: a new player with the same id, restored from the old one, takes its place here, in
    // its level and on the client.
    public ServerPlayer respawn(ServerPlayer player) {
        if (player.hasContainerOpen()) {
            player.closeContainer();
        }
        player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.DISCARDED);
        this.players.remove(player);
        ServerPlayer newPlayer = new ServerPlayer(this.server, player.serverLevel(), player.getUUID(), player.getScoreboardName());
        newPlayer.restoreFrom(player);
        player.connection.sendRespawn();
        new ServerGamePacketListenerImpl(this.server, newPlayer);
        this.players.add(newPlayer);
        newPlayer.serverLevel().addNewPlayer(newPlayer);
        newPlayer.sendInitialState();
        return newPlayer;
    }

    private Path playerDataFile(ServerPlayer player) {
        return this.server.getWorldPath(LevelResource.PLAYER_DATA_DIR).resolve(player.getUUID() + ".dat");
    }

    private void save(ServerPlayer player) {
        try {
            Path file = playerDataFile(player);
            Files.createDirectories(file.getParent());
            Files.writeString(file, player.saveWithoutId(new CompoundTag()).getAsString());
        } catch (IOException exception) {
            LOGGER.warn("Failed to save player data for {}", player.getScoreboardName(), exception);
        }
    }

    public void saveAll() {
        this.players.forEach(this::save);
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(this.players);
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return this.players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return this.players.stream().filter(player -> player.getScoreboardName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    // Makes the player an operator of that permission level (1-4); 0 takes it away.
    public void op(UUID uuid, int level) {
        // The caller picks the level, clamped to 0-4 (for example 7 gives 4 and -2 gives 0), while
        // the game's op takes a profile and uses the server's configured operator level.
        ops.put(uuid, Math.max(0, Math.min(level, MinecraftServer.OPERATOR_PERMISSION_LEVEL)));
    }

    public int getOpLevel(UUID uuid) {
        return ops.getOrDefault(uuid, 0);
    }
}
