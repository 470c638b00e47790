// Stand-in for NeoForge's ServerLifecycleHooks (the game is not served by any registry here).
package net.neoforged.neoforge.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /**
     * The running server. In the stand-in the server always runs inside the client (as in
     * single player), so it is the client's single-player server, or null when none runs.
     */
    public static MinecraftServer getCurrentServer() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft == null ? null : minecraft.getSingleplayerServer();
    }
}
