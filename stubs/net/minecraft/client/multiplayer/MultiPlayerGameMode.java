// Stand-in for Minecraft's MultiPlayerGameMode (the game is not served by any registry here).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

/**
 * The client's actions on the world; here the clicks in a menu, applied on the client's menu at once (as the game
 * predicts them) and sent to the server.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType,
                                          Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (containerId != menu.containerId) {
            System.out.println("[client] Ignoring click in mismatching container. Click in " + containerId
                + ", player has " + menu.containerId);
            return;
        }
        menu.clicked(slotId, mouseButton, clickType, player);
        connection.sendContainerClick(containerId, slotId, mouseButton, clickType);
    }
}
