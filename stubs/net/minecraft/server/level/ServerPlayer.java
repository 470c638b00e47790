// Stand-in for Minecraft's ServerPlayer (the game is not served by any registry here).
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public final MinecraftServer server;
    private int containerCounter;
    private List<ItemStack> lastSentInventory = List.of();
    private int lastSentSelected = -1;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
    }

    // As NeoForge's after a death: only the clone event, since the game keeps nothing else the stand-in's player holds.
    public void restoreFrom(ServerPlayer that) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that));
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public MinecraftServer getServer() {
        return this.server;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, serverLevel(), getPermissionLevel(), server);
    }

    @Override
    protected int getPermissionLevel() {
        return this.server.getProfilePermissions(this);
    }

    // Builds the provider's menu under the next container id, opens it on the client and sends its contents.
    @Override
    public OptionalInt openMenu(MenuProvider menuProvider) {
        if (hasContainerOpen()) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = menuProvider.createMenu(containerCounter, getInventory(), this);
        connection.sendOpenScreen(menu.containerId, menu.getType(), menuProvider.getDisplayName());
        menu.setSynchronizer(connection);
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        connection.sendContainerClose(containerMenu.containerId);
        doCloseContainer();
    }

    // Closes the menu on the server only (the client asked for it).
    public void doCloseContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        connection.sendSystemChat(message, overlay);
    }

    // After each server tick: the open menu's changes, the inventory if changed, and the changed synced data.
    public void doTick() {
        containerMenu.broadcastChanges();
        syncInventory(false);
        if (getEntityData().isDirty()) {
            sendEntityData(getEntityData().packDirty());
        }
    }

    public void sendInitialState() {
        syncInventory(true);
        sendEntityData(getEntityData().getNonDefaultValues());
        getEntityData().packDirty();
    }

    private void syncInventory(boolean force) {
        List<ItemStack> current = new ArrayList<>();
        for (int i = 0; i < getInventory().getContainerSize(); i++) {
            current.add(getInventory().getItem(i).copy());
        }
        if (force || getInventory().selected != lastSentSelected || !ItemStack.listMatches(current, lastSentInventory)) {
            lastSentInventory = current;
            lastSentSelected = getInventory().selected;
            connection.sendSetInventory(current, lastSentSelected);
        }
    }

    // Each value as its id (byte), its serializer's id (VarInt) and the value, ended by 255, as the game's packet.
    private void sendEntityData(List<SynchedEntityData.DataValue<?>> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), this.server.registryAccess());
        for (SynchedEntityData.DataValue<?> value : values) {
            writeDataValue(buf, value);
        }
        buf.writeByte(255);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        connection.sendSetEntityData(getUUID(), bytes);
    }

    private static <T> void writeDataValue(RegistryFriendlyByteBuf buf, SynchedEntityData.DataValue<T> value) {
        buf.writeByte(value.id());
        buf.writeVarInt(EntityDataSerializers.getSerializedId(value.serializer()));
        value.serializer().codec().encode(buf, value.value());
    }
}
