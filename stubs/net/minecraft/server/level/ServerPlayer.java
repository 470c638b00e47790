// Stand-in for Minecraft's ServerPlayer (the game is not served by any registry here).
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec2;

/**
 * A player on the server. What its client must see goes through connection: opened and closed
 * menus, their slots, the inventory, chat, and the player's synced entity data.
 */
public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public final MinecraftServer server;
    private int containerCounter;
    private GameType gameMode = GameType.SURVIVAL;
    private boolean disconnected;
    @Nullable
    private List<ItemStack> lastSentInventory;
    private int lastSentSelected = -1;

    /**
     * Sends a menu's contents and then its changed slots to the client.
     */
    private final ContainerSynchronizer containerSynchronizer = new ContainerSynchronizer() {
        @Override
        public void sendInitialData(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried) {
            ServerPlayer.this.connection.sendContainerContent(menu.containerId, items, carried);
        }

        @Override
        public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
            ServerPlayer.this.connection.sendContainerSetSlot(menu.containerId, slot, stack);
        }

        /**
         * The carried stack goes as slot -1 of container -1, as the game sends it.
         */
        @Override
        public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) {
            ServerPlayer.this.connection.sendContainerSetSlot(-1, -1, stack);
        }
    };

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
        this.gameMode.updatePlayerAbilities(this.getAbilities());
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) this.level();
    }

    @Override
    public MinecraftServer getServer() {
        return this.server;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this.position(), Vec2.ZERO, this.serverLevel(), this.getPermissionLevel(),
            this.getName().getString(), this.getDisplayName(), this.server, this);
    }

    @Override
    protected int getPermissionLevel() {
        return this.server.getProfilePermissions(this);
    }

    public boolean setGameMode(GameType gameMode) {
        if (gameMode == this.gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        gameMode.updatePlayerAbilities(this.getAbilities());
        return true;
    }

    public GameType getGameMode() {
        return this.gameMode;
    }

    @Override
    public boolean isCreative() {
        return this.gameMode == GameType.CREATIVE;
    }

    public boolean hasDisconnected() {
        return this.disconnected;
    }

    public void disconnect() {
        this.disconnected = true;
    }

    // Menus

    private void nextContainerCounter() {
        this.containerCounter = this.containerCounter % 100 + 1;
    }

    /**
     * Closes any open menu, builds the provider's menu under the next container id, opens it on
     * the client and sends its contents; the id is returned.
     */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider menuProvider) {
        if (menuProvider == null) {
            return OptionalInt.empty();
        }
        if (this.containerMenu != this.inventoryMenu) {
            this.closeContainer();
        }
        this.nextContainerCounter();
        AbstractContainerMenu menu = menuProvider.createMenu(this.containerCounter, this.getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        this.connection.sendOpenScreen(menu.containerId, menu.getType(), menuProvider.getDisplayName());
        this.initMenu(menu);
        this.containerMenu = menu;
        return OptionalInt.of(this.containerCounter);
    }

    public void initMenu(AbstractContainerMenu menu) {
        menu.setSynchronizer(this.containerSynchronizer);
    }

    /**
     * Closes the menu on the client too.
     */
    @Override
    public void closeContainer() {
        this.connection.sendContainerClose(this.containerMenu.containerId);
        this.doCloseContainer();
    }

    /**
     * Closes the menu on the server only (the client asked for it).
     */
    public void doCloseContainer() {
        this.containerMenu.removed(this);
        this.containerMenu = this.inventoryMenu;
    }

    // Chat

    @Override
    public void sendSystemMessage(Component message) {
        this.sendSystemMessage(message, false);
    }

    /**
     * To the client's chat, or above its hotbar when overlay.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        this.connection.sendSystemChat(message, overlay);
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        this.sendSystemMessage(message, overlay);
    }

    // Sync to the client

    /**
     * After each server tick: the open menu's changed slots, the inventory if it changed, and
     * the changed synced data.
     */
    public void doTick() {
        this.containerMenu.broadcastChanges();
        this.syncInventory(false);
        SynchedEntityData data = this.getEntityData();
        if (data.isDirty()) {
            this.sendEntityData(data.packDirty());
        }
    }

    /**
     * Everything at once, when the player joins: the inventory and every synced value that is
     * not at its default.
     */
    public void sendInitialState() {
        this.syncInventory(true);
        this.sendEntityData(this.getEntityData().getNonDefaultValues());
        this.getEntityData().packDirty();
    }

    /**
     * Sends all 41 inventory slots (0-35 main, 36-39 armour, 40 offhand) and the selected
     * hotbar slot when any changed since last sent.
     */
    private void syncInventory(boolean force) {
        Inventory inventory = this.getInventory();
        List<ItemStack> current = new ArrayList<>(inventory.getContainerSize());
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            current.add(inventory.getItem(i));
        }
        boolean changed = force || this.lastSentInventory == null || inventory.selected != this.lastSentSelected;
        for (int i = 0; !changed && i < current.size(); i++) {
            changed = !ItemStack.matches(current.get(i), this.lastSentInventory.get(i));
        }
        if (!changed) {
            return;
        }
        List<ItemStack> copies = new ArrayList<>(current.size());
        for (ItemStack stack : current) {
            copies.add(stack.copy());
        }
        this.lastSentInventory = copies;
        this.lastSentSelected = inventory.selected;
        this.connection.sendSetInventory(copies, inventory.selected);
    }

    /**
     * Each value as its id (byte), its serializer's id (VarInt) and the value through the
     * serializer's codec, ended by 255, as the game's entity data packet.
     */
    private void sendEntityData(@Nullable List<SynchedEntityData.DataValue<?>> values) {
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
        this.connection.sendSetEntityData(this.getUUID(), bytes);
    }

    private static <T> void writeDataValue(RegistryFriendlyByteBuf buf, SynchedEntityData.DataValue<T> value) {
        buf.writeByte(value.id());
        buf.writeVarInt(EntityDataSerializers.getSerializedId(value.serializer()));
        value.serializer().codec().encode(buf, value.value());
    }
}
