// Stand-in for Architectury's MenuRegistry (the game is not served by any registry here).
package dev.architectury.registry.menu;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class MenuRegistry {
    public static void openMenu(ServerPlayer player, MenuProvider provider) {
        player.openMenu(provider);
    }
}
