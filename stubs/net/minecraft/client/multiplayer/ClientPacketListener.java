// Stand-in for Minecraft's ClientPacketListener (the game is not served by any registry here).
package net.minecraft.client.multiplayer;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * The client end of the loopback: the server's calls arrive here and are applied on the client at once; the send methods
 * call the server's ServerGamePacketListenerImpl the same way.
 */
public class ClientPacketListener {
    private final Minecraft minecraft;
    private final List<Component> chatMessages = new ArrayList<>();
    private final List<Component> overlayMessages = new ArrayList<>();

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public RegistryAccess registryAccess() {
        return minecraft.getSingleplayerServer().registryAccess();
    }

    // Server -> client

    /** Opens the screen registered for the menu type on a new menu with the server's container id. */
    public void handleOpenScreen(int containerId, MenuType<?> type, Component title) {
        MenuScreens.create(type, minecraft, containerId, title);
    }

    public void handleContainerContent(int containerId, List<ItemStack> items, ItemStack carried) {
        LocalPlayer player = minecraft.player;
        if (containerId == 0) {
            player.inventoryMenu.initializeContents(0, items, carried);
        } else if (containerId == player.containerMenu.containerId) {
            player.containerMenu.initializeContents(0, items, carried);
        }
    }

    /** Sets one slot; container id -1 is the carried stack and -2 a slot of the player's inventory. */
    public void handleContainerSetSlot(int containerId, int slot, ItemStack stack) {
        LocalPlayer player = minecraft.player;
        if (containerId == -1) {
            player.containerMenu.setCarried(stack);
        } else if (containerId == -2) {
            player.getInventory().setItem(slot, stack);
        } else if (containerId == 0 && player.inventoryMenu.isValidSlotIndex(slot)) {
            player.inventoryMenu.setItem(slot, 0, stack);
        } else if (containerId == player.containerMenu.containerId) {
            player.containerMenu.setItem(slot, 0, stack);
        }
    }

    public void handleContainerClose(int containerId) {
        minecraft.player.clientSideCloseContainer();
    }

    /** A system message: the action bar when overlay, otherwise the chat. */
    public void handleSystemChat(Component message, boolean overlay) {
        String text = message.getString();
        if (overlay) {
            overlayMessages.add(message);
            minecraft.gui.setOverlayMessage(message, false);
            System.out.println("[action bar] " + text);
        } else {
            chatMessages.add(message);
            minecraft.gui.getChat().addMessage(message);
            System.out.println("[chat] " + text);
        }
    }

    /**
     * Changed synced data of an entity: each value as its data id (a byte), its serializer's id and the value in the
     * serializer's codec, ended by 255.
     */
    public void handleSetEntityData(UUID entity, byte[] data) {
        Entity target = findEntity(entity);
        if (target == null) {
            return;
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data), registryAccess());
        List<SynchedEntityData.DataValue<?>> values = new ArrayList<>();
        int id;
        while ((id = buf.readUnsignedByte()) != 255) {
            values.add(SynchedEntityData.DataValue.read(buf, id));
        }
        target.getEntityData().assignValues(values);
    }

    public void handleSetInventory(List<ItemStack> items, int selected) {
        Inventory inventory = minecraft.player.getInventory();
        for (int i = 0; i < items.size() && i < inventory.getContainerSize(); i++) {
            inventory.setItem(i, items.get(i));
        }
        inventory.selected = selected;
    }

    /** The chat messages received so far, oldest first. */
    public List<Component> getChatMessages() {
        return chatMessages;
    }

    /** The action-bar messages received so far, oldest first. */
    public List<Component> getOverlayMessages() {
        return overlayMessages;
    }

    private Entity findEntity(UUID uuid) {
        if (minecraft.player != null && minecraft.player.getUUID().equals(uuid)) {
            return minecraft.player;
        }
        if (minecraft.level != null) {
            for (Entity entity : minecraft.level.getAllEntities()) {
                if (entity.getUUID().equals(uuid)) {
                    return entity;
                }
            }
        }
        return null;
    }

    // Client -> server

    public void sendContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        server().handleContainerClick(containerId, slotId, button, clickType);
    }

    public void sendContainerClose(int containerId) {
        server().handleContainerClose(containerId);
    }

    /** Runs a command (without the leading slash) as the player. */
    public void sendCommand(String command) {
        server().handleChatCommand(command);
    }

    /** The player started or stopped sneaking. */
    public void sendShiftKeyState(boolean shiftKeyDown) {
        ServerPlayer player = serverPlayer();
        if (player != null) {
            player.setShiftKeyDown(shiftKeyDown);
        }
    }

    private ServerPlayer serverPlayer() {
        return minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
    }

    private ServerGamePacketListenerImpl server() {
        ServerPlayer player = serverPlayer();
        if (player == null) {
            throw new IllegalStateException("The server has no player " + minecraft.player.getUUID());
        }
        return player.connection;
    }
}
