// Stand-in for Minecraft's LocalPlayer (the client's own player: closing a menu tells the server, sneaking follows the sneak key).
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    protected final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, UUID uuid,
                       String name) {
        super(level, uuid, name);
        this.minecraft = minecraft;
        this.connection = connection;
    }

    @Override
    public void tick() {
        super.tick();
        // The sneak key is read straight from the options, and its new state goes directly to the
        // server player, not as a player command packet.
        boolean shift = minecraft.options.keyShift.isDown();
        if (shift != isShiftKeyDown()) {
            setShiftKeyDown(shift);
            connection.sendShiftKeyState(shift);
        }
    }

    @Override
    public void closeContainer() {
        connection.sendContainerClose(containerMenu.containerId);
        clientSideCloseContainer();
    }

    /** On this side only. */
    public void clientSideCloseContainer() {
        super.closeContainer();
        minecraft.setScreen(null);
    }
}
