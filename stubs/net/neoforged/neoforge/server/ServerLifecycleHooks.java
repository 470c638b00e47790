// Stand-in for NeoForge's ServerLifecycleHooks (the game is not served by any registry here).
package net.neoforged.neoforge.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    // The server always runs inside the client here, as in single player.
    public static MinecraftServer getCurrentServer() {
        return Minecraft.getInstance().getSingleplayerServer();
    }
}
