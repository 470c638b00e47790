// Stand-in for NeoForge's PacketDistributor (the game is not served by any registry here).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// Over the loopback: written with the registered codec, read back, and handed at once to the receiving side's handler.
public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        LocalPlayer receiver = Minecraft.getInstance().player;
        // Only the player of this JVM's client has a connection.
        if (receiver != null && receiver.getUUID().equals(player.getUUID())) {
            deliver(PayloadRegistrar.TO_CLIENT.get(payload.type().id()), payload, player.getServer().registryAccess(), receiver);
        }
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = minecraft.getSingleplayerServer();
        ServerPlayer sender = server.getPlayerList().getPlayer(minecraft.player.getUUID());
        // Once the player has left (a screen closing as the client disconnects), the connection is closed.
        if (sender != null) {
            deliver(PayloadRegistrar.TO_SERVER.get(payload.type().id()), payload, server.registryAccess(), sender);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(
        PayloadRegistrar.PayloadRegistration<T> registration, CustomPacketPayload payload, RegistryAccess registryAccess, Player receiver
    ) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
        registration.codec().encode(buffer, (T) payload);
        registration.handler().handle(registration.codec().decode(buffer), () -> receiver);
    }
}
