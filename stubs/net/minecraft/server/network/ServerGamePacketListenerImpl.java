// Stand-in for Minecraft's ServerGamePacketListenerImpl (the game is not served by any registry here).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * The server end of a player's loopback connection. The client calls the handle methods; the
 * send methods call the client's ClientPacketListener at once, in order, with copies of the
 * stacks. Only the client whose player has this player's UUID is reached (before the client
 * has a player, its connection is).
 */
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
        player.connection = this;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    // Client to server

    /**
     * A click in the open menu; ignored unless that menu is still open and usable.
     */
    public void handleContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        AbstractContainerMenu menu = this.player.containerMenu;
        if (menu.containerId != containerId || !menu.stillValid(this.player) || !menu.isValidSlotIndex(slotId)) {
            return;
        }
        menu.clicked(slotId, button, clickType, this.player);
        menu.broadcastChanges();
    }

    public void handleContainerClose(int containerId) {
        this.player.doCloseContainer();
    }

    /**
     * A chat command (with or without its "/"), run as the player.
     */
    public void handleChatCommand(String command) {
        this.server.getCommands().performPrefixedCommand(this.player.createCommandSourceStack(), command);
    }

    // Server to client

    @Nullable
    private ClientPacketListener client() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null) {
            return null;
        }
        if (minecraft.player != null && !minecraft.player.getUUID().equals(this.player.getUUID())) {
            return null;
        }
        return minecraft.getConnection();
    }

    private static List<ItemStack> copies(List<ItemStack> stacks) {
        List<ItemStack> copies = new ArrayList<>(stacks.size());
        for (ItemStack stack : stacks) {
            copies.add(stack.copy());
        }
        return copies;
    }

    public void sendOpenScreen(int containerId, MenuType<?> type, Component title) {
        ClientPacketListener client = this.client();
        if (client != null) {
            client.handleOpenScreen(containerId, type, title);
        }
    }

    public void sendContainerContent(int containerId, List<ItemStack> items, ItemStack carried) {
        ClientPacketListener client = this.client();
        if (client != null) {
            client.handleContainerContent(containerId, copies(items), carried.copy());
        }
    }

    public void sendContainerSetSlot(int containerId, int slot, ItemStack stack) {
        ClientPacketListener client = this.client();
        if (client != null) {
            client.handleContainerSetSlot(containerId, slot, stack.copy());
        }
    }

    public void sendContainerClose(int containerId) {
        ClientPacketListener client = this.client();
        if (client != null) {
            client.handleContainerClose(containerId);
        }
    }

    public void sendSystemChat(Component message, boolean overlay) {
        ClientPacketListener client = this.client();
        if (client != null) {
            client.handleSystemChat(message, overlay);
        }
    }

    public void sendSetEntityData(UUID entity, byte[] data) {
        ClientPacketListener client = this.client();
        if (client != null) {
            client.handleSetEntityData(entity, data.clone());
        }
    }

    public void sendSetInventory(List<ItemStack> items, int selected) {
        ClientPacketListener client = this.client();
        if (client != null) {
            client.handleSetInventory(copies(items), selected);
        }
    }
}
