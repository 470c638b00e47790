// Stand-in for Minecraft's LocalPlayer (the game is not served by any registry here).
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

/**
 * The client's own player: closing a menu tells the server, and sneaking follows the sneak key.
 */
public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener connection;
    protected final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, UUID uuid, String name) {
        super(level, uuid, name);
        this.minecraft = minecraft;
        this.connection = connection;
    }

    @Override
    public void tick() {
        super.tick();
        boolean shift = minecraft.options.keyShift.isDown();
        if (shift != isShiftKeyDown()) {
            setShiftKeyDown(shift);
            connection.sendShiftKeyState(shift);
        }
    }

    /** Closes the open menu here and on the server. */
    @Override
    public void closeContainer() {
        connection.sendContainerClose(containerMenu.containerId);
        clientSideCloseContainer();
    }

    /** Closes the open menu and its screen on this side only (the server closed it, or is told separately). */
    public void clientSideCloseContainer() {
        super.closeContainer();
        minecraft.setScreen(null);
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        minecraft.getConnection().handleSystemChat(message, overlay);
    }
}
