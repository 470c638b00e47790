// Stand-in for Minecraft's CommandSourceStack (the game is not served by any registry here).
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Who runs a command, from where, and with which permission level (0 to 4).
 */
public class CommandSourceStack {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
        new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;

    public CommandSourceStack(
        CommandSource source,
        Vec3 worldPosition,
        Vec2 rotation,
        ServerLevel level,
        int permissionLevel,
        String textName,
        Component displayName,
        MinecraftServer server,
        @Nullable Entity entity
    ) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    public CommandSourceStack withPermission(int permissionLevel) {
        if (permissionLevel == this.permissionLevel) {
            return this;
        }
        return new CommandSourceStack(this.source, this.worldPosition, this.rotation, this.level, permissionLevel,
            this.textName, this.displayName, this.server, this.entity);
    }

    public boolean hasPermission(int level) {
        return this.permissionLevel >= level;
    }

    public boolean m_6761_(int level) {
        return this.hasPermission(level);
    }

    public Vec3 getPosition() {
        return this.worldPosition;
    }

    public Vec2 getRotation() {
        return this.rotation;
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public String getTextName() {
        return this.textName;
    }

    public Component getDisplayName() {
        return this.displayName;
    }

    @Nullable
    public Entity getEntity() {
        return this.entity;
    }

    public boolean isPlayer() {
        return this.entity instanceof ServerPlayer;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return this.entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (this.entity instanceof ServerPlayer player) {
            return player;
        }
        throw ERROR_NOT_PLAYER.create();
    }

    /**
     * Tells the source; with allowLogging the server's operators hear of it too.
     */
    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
        boolean tellSource = this.source.acceptsSuccess();
        boolean tellAdmins = allowLogging && this.source.shouldInformAdmins();
        if (!tellSource && !tellAdmins) {
            return;
        }
        Component message = messageSupplier.get();
        if (tellSource) {
            this.source.sendSystemMessage(message);
        }
        if (tellAdmins) {
            this.broadcastToAdmins(message);
        }
    }

    /**
     * The 1.19 form, with the message itself.
     */
    public void m_81354_(Component message, boolean allowLogging) {
        this.sendSuccess(() -> message, allowLogging);
    }

    private void broadcastToAdmins(Component message) {
        Component line = Component.translatable("chat.type.admin", this.getDisplayName(), message)
            .withStyle(ChatFormatting.GRAY)
            .withStyle(ChatFormatting.ITALIC);
        for (ServerPlayer player : this.server.getPlayerList().getPlayers()) {
            if (player != this.source && this.server.getPlayerList().isOp(player.getUUID())) {
                player.sendSystemMessage(line);
            }
        }
    }

    public void sendFailure(Component message) {
        if (this.source.acceptsFailure()) {
            this.source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
        }
    }

    public void m_81352_(Component message) {
        this.sendFailure(message);
    }

    public void sendSystemMessage(Component message) {
        this.source.sendSystemMessage(message);
    }
}
