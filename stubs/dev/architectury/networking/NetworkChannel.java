// Stand-in for Architectury's NetworkChannel (the game is not served by any registry here).
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * A channel of messages, each class with its encoder, decoder and handler, carried over the
 * loopback between the server and the client of this JVM: a message is encoded into a fresh
 * buffer, decoded, and handed at once to the handler with the receiving side's player.
 */
public class NetworkChannel {
    private record MessageInfo<T>(
        BiConsumer<T, FriendlyByteBuf> encoder,
        Function<FriendlyByteBuf, T> decoder,
        BiConsumer<T, Supplier<NetworkManager.PacketContext>> messageConsumer
    ) {
    }

    private final ResourceLocation id;
    private final Map<Class<?>, MessageInfo<?>> messages = new HashMap<>();

    private NetworkChannel(ResourceLocation id) {
        this.id = id;
    }

    public static NetworkChannel create(ResourceLocation id) {
        return new NetworkChannel(id);
    }

    public <T> void register(
        Class<T> type,
        BiConsumer<T, FriendlyByteBuf> encoder,
        Function<FriendlyByteBuf, T> decoder,
        BiConsumer<T, Supplier<NetworkManager.PacketContext>> messageConsumer
    ) {
        if (messages.putIfAbsent(type, new MessageInfo<>(encoder, decoder, messageConsumer)) != null) {
            throw new IllegalArgumentException(type + " is already registered on channel " + id);
        }
    }

    public <T> void sendToServer(T message) {
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = minecraft.getSingleplayerServer();
        if (minecraft.player == null || server == null) {
            throw new IllegalStateException("Cannot send " + message.getClass() + " on " + id + ": not connected");
        }
        ServerPlayer sender = server.getPlayerList().getPlayer(minecraft.player.getUUID());
        if (sender == null) {
            throw new IllegalStateException("Cannot send " + message.getClass() + " on " + id + ": the player is not on the server");
        }
        deliver(message, sender);
    }

    public <T> void sendToPlayer(ServerPlayer player, T message) {
        LocalPlayer clientPlayer = Minecraft.getInstance().player;
        // Only the player of this JVM's client has a connection; other players have no client here.
        if (clientPlayer == null || !clientPlayer.getUUID().equals(player.getUUID())) {
            return;
        }
        deliver(message, clientPlayer);
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(T message, Player receiver) {
        MessageInfo<T> info = (MessageInfo<T>) messages.get(message.getClass());
        if (info == null) {
            throw new IllegalArgumentException(message.getClass() + " is not registered on channel " + id);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        T received;
        try {
            info.encoder().accept(message, buffer);
            received = info.decoder().apply(buffer);
        } finally {
            buffer.release();
        }
        NetworkManager.PacketContext context = new NetworkManager.PacketContext() {
            @Override
            public Player getPlayer() {
                return receiver;
            }

            @Override
            public void queue(Runnable runnable) {
                runnable.run();
            }
        };
        info.messageConsumer().accept(received, () -> context);
    }
}
