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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

// Over the loopback: encoded, decoded, and handed at once to the handler; only this JVM's client player has a connection.
public class NetworkChannel {
    private record MessageInfo<T>(
        BiConsumer<T, FriendlyByteBuf> encoder,
        Function<FriendlyByteBuf, T> decoder,
        BiConsumer<T, Supplier<NetworkManager.PacketContext>> messageConsumer
    ) {
    }

    private final Map<Class<?>, MessageInfo<?>> messages = new HashMap<>();

    /**
     * The id is ignored here, unlike Architectury, which names the channel's packets with it.
     */
    public static NetworkChannel create(ResourceLocation id) {
        return new NetworkChannel();
    }

    public <T> void register(
        Class<T> type,
        BiConsumer<T, FriendlyByteBuf> encoder,
        Function<FriendlyByteBuf, T> decoder,
        BiConsumer<T, Supplier<NetworkManager.PacketContext>> messageConsumer
    ) {
        messages.put(type, new MessageInfo<>(encoder, decoder, messageConsumer));
    }

    public <T> void sendToPlayer(ServerPlayer player, T message) {
        LocalPlayer client = Minecraft.getInstance().player;
        if (client != null && client.getUUID().equals(player.getUUID())) {
            deliver(message, client);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(T message, Player receiver) {
        MessageInfo<T> info = (MessageInfo<T>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        info.encoder().accept(message, buffer);
        NetworkManager.PacketContext context = () -> receiver;
        info.messageConsumer().accept(info.decoder().apply(buffer), () -> context);
    }
}
