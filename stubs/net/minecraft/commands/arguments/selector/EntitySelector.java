// Stand-in for Minecraft's EntitySelector (the game is not served by any registry here).
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * What a parsed entity argument picks: the source itself, the nearest, a random one or all
 * players, or one player by name or UUID.
 */
public class EntitySelector {
    private enum Kind {
        SELF,
        NEAREST,
        RANDOM,
        ALL,
        ALL_ENTITIES,
        BY_NAME,
        BY_UUID
    }

    private final Kind kind;
    private final int maxResults;
    @Nullable
    private final String playerName;
    @Nullable
    private final UUID entityUUID;

    private EntitySelector(Kind kind, int maxResults, @Nullable String playerName, @Nullable UUID entityUUID) {
        this.kind = kind;
        this.maxResults = maxResults;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
    }

    public static EntitySelector self() {
        return new EntitySelector(Kind.SELF, 1, null, null);
    }

    public static EntitySelector nearestPlayer() {
        return new EntitySelector(Kind.NEAREST, 1, null, null);
    }

    public static EntitySelector randomPlayer() {
        return new EntitySelector(Kind.RANDOM, 1, null, null);
    }

    public static EntitySelector allPlayers() {
        return new EntitySelector(Kind.ALL, Integer.MAX_VALUE, null, null);
    }

    public static EntitySelector allEntities() {
        return new EntitySelector(Kind.ALL_ENTITIES, Integer.MAX_VALUE, null, null);
    }

    public static EntitySelector byName(String name) {
        return new EntitySelector(Kind.BY_NAME, 1, name, null);
    }

    public static EntitySelector byUUID(UUID uuid) {
        return new EntitySelector(Kind.BY_UUID, 1, null, uuid);
    }

    public int getMaxResults() {
        return this.maxResults;
    }

    public boolean includesEntities() {
        return this.kind == Kind.ALL_ENTITIES;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>();
        switch (this.kind) {
            case SELF -> {
                if (source.getEntity() instanceof ServerPlayer player) {
                    players.add(player);
                }
            }
            case BY_NAME -> {
                ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(this.playerName);
                if (player != null) {
                    players.add(player);
                }
            }
            case BY_UUID -> {
                ServerPlayer player = source.getServer().getPlayerList().getPlayer(this.entityUUID);
                if (player != null) {
                    players.add(player);
                }
            }
            case NEAREST -> {
                Vec3 position = source.getPosition();
                source.getServer().getPlayerList().getPlayers().stream()
                    .filter(ServerPlayer::isAlive)
                    .min(Comparator.comparingDouble(player -> player.position().distanceToSqr(position.x, position.y, position.z)))
                    .ifPresent(players::add);
            }
            case RANDOM -> {
                List<ServerPlayer> alive = source.getServer().getPlayerList().getPlayers().stream().filter(ServerPlayer::isAlive).toList();
                if (!alive.isEmpty()) {
                    players.add(alive.get(source.getLevel().getRandom().nextInt(alive.size())));
                }
            }
            case ALL, ALL_ENTITIES -> players.addAll(source.getServer().getPlayerList().getPlayers());
        }
        return players;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = this.findPlayers(source);
        if (players.size() != 1) {
            throw EntityArgument.NO_PLAYERS_FOUND.create();
        }
        return players.get(0);
    }
}
