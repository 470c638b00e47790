// Stand-in for NeoForge's PacketDistributor (the game is not served by any registry here).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * Sends payloads over the loopback between the server and the client of this JVM: each payload is
 * written with its registered codec into a fresh buffer, read back, and handed at once to the
 * receiving side's handler.
 */
public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendOneToPlayer(player, payload);
        for (CustomPacketPayload other : payloads) {
            sendOneToPlayer(player, other);
        }
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendOneToServer(payload);
        for (CustomPacketPayload other : payloads) {
            sendOneToServer(other);
        }
    }

    private static void sendOneToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        ResourceLocation id = payload.type().id();
        NetworkRegistry.PayloadRegistration<?> registration = NetworkRegistry.getToClient(id);
        if (registration == null) {
            throw new IllegalStateException("Payload " + id + " is not registered to go to the client");
        }
        LocalPlayer clientPlayer = Minecraft.getInstance().player;
        // Only the player of this JVM's client has a connection; other players have no client here.
        if (clientPlayer == null || !clientPlayer.getUUID().equals(player.getUUID())) {
            return;
        }
        deliver(registration, payload, player.getServer().registryAccess(), clientPlayer);
    }

    private static void sendOneToServer(CustomPacketPayload payload) {
        ResourceLocation id = payload.type().id();
        NetworkRegistry.PayloadRegistration<?> registration = NetworkRegistry.getToServer(id);
        if (registration == null) {
            throw new IllegalStateException("Payload " + id + " is not registered to go to the server");
        }
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = minecraft.getSingleplayerServer();
        if (minecraft.player == null || server == null) {
            throw new IllegalStateException("Cannot send " + id + " to the server: not connected");
        }
        ServerPlayer sender = server.getPlayerList().getPlayer(minecraft.player.getUUID());
        if (sender == null) {
            throw new IllegalStateException("Cannot send " + id + " to the server: the player is not on it");
        }
        deliver(registration, payload, server.registryAccess(), sender);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(
        NetworkRegistry.PayloadRegistration<T> registration, CustomPacketPayload payload, RegistryAccess registryAccess, Player receiver
    ) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
        T received;
        try {
            registration.codec().encode(buffer, (T) payload);
            received = registration.codec().decode(buffer);
            if (buffer.readableBytes() > 0) {
                throw new IllegalStateException("Payload " + registration.type().id() + " left "
                    + buffer.readableBytes() + " bytes unread");
            }
        } finally {
            buffer.release();
        }
        registration.handler().handle(received, new LoopbackContext(receiver));
    }

    private record LoopbackContext(Player player) implements IPayloadContext {
    }
}
