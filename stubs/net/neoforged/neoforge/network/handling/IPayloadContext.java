// Stand-in for NeoForge's IPayloadContext (the game is not served by any registry here).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

/**
 * What a payload handler knows about the payload it got.
 */
public interface IPayloadContext {
    /**
     * The receiving side's player: the client's own player, or on the server the sender.
     */
    Player player();

    /**
     * Runs the task on the receiving side's main thread; in the stand-in both sides share one
     * thread, so it runs at once.
     */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
