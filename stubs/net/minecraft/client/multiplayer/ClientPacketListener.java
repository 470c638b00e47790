// Stand-in for Minecraft's ClientPacketListener (the client end of the loopback: calls to and from the server, applied at once).
package net.minecraft.client.multiplayer;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's client packet listener, which decodes packets arriving over a network
 * connection and sends its own as packets, this stub takes already-decoded values as method
 * arguments and calls the integrated server's handlers directly, so each send runs synchronously
 * on the calling thread.
 */
public class ClientPacketListener {
    private final Minecraft minecraft;
    private final List<Component> chatMessages = new ArrayList<>();
    private final List<Component> overlayMessages = new ArrayList<>();

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // Server -> client

    public void handleOpenScreen(int containerId, MenuType<?> type, Component title) {
        MenuScreens.create(type, minecraft, containerId, title);
    }

    public void handleContainerContent(int containerId, List<ItemStack> items, ItemStack carried) {
        AbstractContainerMenu menu = menu(containerId);
        if (menu != null) {
            menu.initializeContents(0, items, carried);
        }
    }

    /** Container id -1 is the carried stack. */
    public void handleContainerSetSlot(int containerId, int slot, ItemStack stack) {
        AbstractContainerMenu menu = menu(containerId);
        if (containerId == -1) {
            minecraft.player.containerMenu.setCarried(stack);
        } else if (menu != null && menu.isValidSlotIndex(slot)) {
            menu.setItem(slot, 0, stack);
        }
    }

    private AbstractContainerMenu menu(int containerId) {
        LocalPlayer player = minecraft.player;
        return containerId == 0 ? player.inventoryMenu
            : containerId == player.containerMenu.containerId ? player.containerMenu : null;
    }

    public void handleContainerClose(int containerId) {
        minecraft.player.clientSideCloseContainer();
    }

    public void handleSystemChat(Component message, boolean overlay) {
        if (overlay) {
            overlayMessages.add(message);
            minecraft.gui.setOverlayMessage(message, false);
        } else {
            chatMessages.add(message);
        }
    }

    /** Each value as its data id (a byte), serializer id and value, ended by 255 (the player is the only entity). */
    public void handleSetEntityData(UUID entity, byte[] data) {
        if (!minecraft.player.getUUID().equals(entity)) {
            return;
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data),
            minecraft.getSingleplayerServer().registryAccess());
        List<SynchedEntityData.DataValue<?>> values = new ArrayList<>();
        for (int id = buf.readUnsignedByte(); id != 255; id = buf.readUnsignedByte()) {
            values.add(SynchedEntityData.DataValue.read(buf, id));
        }
        minecraft.player.getEntityData().assignValues(values);
    }

    /** A new player in place of the dead one, as on join. */
    public void handleRespawn() {
        LocalPlayer old = minecraft.player;
        minecraft.player = new LocalPlayer(minecraft, minecraft.level, this, old.getUUID(), old.getScoreboardName());
    }

    public void handleSetInventory(List<ItemStack> items, int selected) {
        for (int i = 0; i < items.size(); i++) {
            minecraft.player.getInventory().setItem(i, items.get(i));
        }
        minecraft.player.getInventory().selected = selected;
    }

    public List<Component> getChatMessages() {
        return chatMessages;
    }

    public List<Component> getOverlayMessages() {
        return overlayMessages;
    }

    // Client -> server

    public void sendContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        serverPlayer().connection.handleContainerClick(containerId, slotId, button, clickType);
    }

    public void sendContainerClose(int containerId) {
        serverPlayer().connection.handleContainerClose(containerId);
    }

    public void sendCommand(String command) {
        serverPlayer().connection.handleChatCommand(command);
    }

    public void sendShiftKeyState(boolean shiftKeyDown) {
        serverPlayer().setShiftKeyDown(shiftKeyDown);
    }

    private ServerPlayer serverPlayer() {
        return minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
    }
}
