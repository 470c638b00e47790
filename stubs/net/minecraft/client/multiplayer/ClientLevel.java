// Stand-in for Minecraft's ClientLevel (the client's copy of the level: its entities, with the server's registries).
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ClientPacketListener connection;

    public ClientLevel(ClientPacketListener connection, RegistryAccess registryAccess) {
        super(Level.OVERWORLD, registryAccess, true);
        this.connection = connection;
    }
}
