// Stand-in for Minecraft's EntitySelector (the game is not served by any registry here).
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

// What a parsed player argument picks: 's'elf, 'p' nearest, 'r'andom, 'a'll, or 'n' one by name.
public record EntitySelector(char kind, String playerName) {
    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> all = source.server().getPlayerList().getPlayers();
        List<ServerPlayer> alive = all.stream().filter(ServerPlayer::isAlive).toList();
        return switch (kind) {
            case 's' -> source.entity() instanceof ServerPlayer player ? List.of(player) : List.of();
            // Distance is taken to the source entity, whereas Minecraft measures from the source's
            // position.
            case 'p' -> alive.stream().min(Comparator.comparingDouble(player -> player.distanceToSqr(source.entity()))).stream().toList();
            case 'r' -> alive.isEmpty() ? List.of() : List.of(alive.get(source.level().getRandom().nextInt(alive.size())));
            case 'a' -> all;
            default -> Optional.ofNullable(source.server().getPlayerList().getPlayerByName(playerName)).stream().toList();
        };
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) {
            throw EntityArgument.NO_PLAYERS_FOUND.create();
        }
        return players.get(0);
    }
}
