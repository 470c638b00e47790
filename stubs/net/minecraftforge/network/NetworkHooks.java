// Stand-in for Forge's NetworkHooks (the game is not served by any registry here).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    /**
     * Opens the menu on the server and its screen on the player's client.
     */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        player.openMenu(containerSupplier);
    }
}
