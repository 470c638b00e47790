// Stand-in for NeoForge's IPayloadContext (the game is not served by any registry here).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/**
 * What a payload handler knows about the payload it got.
 */
public interface IPayloadContext {
    /**
     * The receiving side's player: the client's own player, or on the server the sender.
     */
    Player player();
}
