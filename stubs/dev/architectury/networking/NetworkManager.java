// Stand-in for Architectury's NetworkManager (the game is not served by any registry here).
package dev.architectury.networking;

import net.minecraft.world.entity.player.Player;

public class NetworkManager {
    public interface PacketContext {
        Player getPlayer();

        // Both sides share one thread here, so the task runs at once.
        default void queue(Runnable runnable) {
            runnable.run();
        }
    }
}
