// Stand-in for NeoForge's IPayloadContext (the game is not served by any registry here).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    // The receiving side's player.
    Player player();
}
