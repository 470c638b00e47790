// Stand-in for Minecraft's ServerGamePacketListenerImpl (the game is not served by any registry here).
package net.minecraft.server.network;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

// The server end of a player's loopback connection: sends call the client's ClientPacketListener at
// once, with copies of the stacks, if its player is this one (or it has none yet).
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
        player.connection = this;
    }

    public void handleContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        AbstractContainerMenu menu = this.player.containerMenu;
        // Unlike the game, no state id is compared and spectators are not refused, so a click is
        // applied whenever these three checks pass.
        if (menu.containerId == containerId && menu.stillValid(this.player) && menu.isValidSlotIndex(slotId)) {
            menu.clicked(slotId, button, clickType, this.player);
            menu.broadcastChanges();
        }
    }

    public void handleContainerClose(int containerId) {
        this.player.doCloseContainer();
    }

    public void handleChatCommand(String command) {
        this.server.getCommands().performPrefixedCommand(this.player.createCommandSourceStack(), command);
    }

    private void send(Consumer<ClientPacketListener> packet) {
        Minecraft minecraft = Minecraft.getInstance();
        // The client's listener is called at once on this thread, while the game sends packets
        // over the player's network connection.
        if (minecraft != null && (minecraft.player == null || minecraft.player.getUUID().equals(this.player.getUUID()))) {
            packet.accept(minecraft.getConnection());
        }
    }

    private static List<ItemStack> copies(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::copy).toList();
    }

    public void sendOpenScreen(int containerId, MenuType<?> type, Component title) {
        send(client -> client.handleOpenScreen(containerId, type, title));
    }

    public void sendContainerContent(int containerId, List<ItemStack> items, ItemStack carried) {
        send(client -> client.handleContainerContent(containerId, copies(items), carried.copy()));
    }

    public void sendContainerSetSlot(int containerId, int slot, ItemStack stack) {
        send(client -> client.handleContainerSetSlot(containerId, slot, stack.copy()));
    }

    public void sendContainerClose(int containerId) {
        send(client -> client.handleContainerClose(containerId));
    }

    public void sendSystemChat(Component message, boolean overlay) {
        send(client -> client.handleSystemChat(message, overlay));
    }

    public void sendSetEntityData(UUID entity, byte[] data) {
        send(client -> client.handleSetEntityData(entity, data.clone()));
    }

    public void sendRespawn() {
        send(ClientPacketListener::handleRespawn);
    }

    public void sendSetInventory(List<ItemStack> items, int selected) {
        send(client -> client.handleSetInventory(copies(items), selected));
    }
}
