// Stand-in for Minecraft's CommandSourceStack (the game is not served by any registry here).
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

// The entity running a command, and its permission level (0 to 4).
public record CommandSourceStack(Entity entity, ServerLevel level, int permissionLevel, MinecraftServer server) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public boolean m_6761_(int level) {
        return hasPermission(level);
    }

    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
        entity.sendSystemMessage(messageSupplier.get());
    }

    public void m_81354_(Component message, boolean allowLogging) {
        sendSuccess(() -> message, allowLogging);
    }

    public void sendFailure(Component message) {
        entity.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }

    public void m_81352_(Component message) {
        sendFailure(message);
    }
}
