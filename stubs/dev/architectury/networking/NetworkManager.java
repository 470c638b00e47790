// Stand-in for Architectury's NetworkManager (the game is not served by any registry here).
package dev.architectury.networking;

import net.minecraft.world.entity.player.Player;

public class NetworkManager {
    /**
     * What a message handler knows about the message it got.
     */
    public interface PacketContext {
        /**
         * The receiving side's player: the client's own player, or on the server the sender.
         */
        Player getPlayer();

        /**
         * Runs the task on the receiving side's main thread; in the stand-in both sides share
         * one thread, so it runs at once.
         */
        void queue(Runnable runnable);
    }
}
