// Stand-in for Forge's SimpleChannel (the game is not served by any registry here).
package net.minecraftforge.network.simple;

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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel of messages, each class with its id, direction, encoder, decoder and handler, carried
 * over the loopback between the server and the client of this JVM: a message is written with its
 * id into a fresh buffer, read back, and handed at once to its handler.
 */
public class SimpleChannel {
    private record Message<M>(
        int id,
        NetworkDirection direction,
        BiConsumer<M, FriendlyByteBuf> encoder,
        Function<FriendlyByteBuf, M> decoder,
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer
    ) {
    }

    private final ResourceLocation channelName;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation channelName) {
        this.channelName = channelName;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer player = target.getPlayer();
        LocalPlayer clientPlayer = Minecraft.getInstance().player;
        // Only the player of this JVM's client has a connection; other players have no client here.
        if (clientPlayer == null || !clientPlayer.getUUID().equals(player.getUUID())) {
            return;
        }
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendToServer(M message) {
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = minecraft.getSingleplayerServer();
        if (minecraft.player == null || server == null) {
            throw new IllegalStateException("Cannot send " + message.getClass() + " on " + channelName + ": not connected");
        }
        ServerPlayer sender = server.getPlayerList().getPlayer(minecraft.player.getUUID());
        if (sender == null) {
            throw new IllegalStateException("Cannot send " + message.getClass() + " on " + channelName + ": the player is not on the server");
        }
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> sent = (Message<M>) byClass.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException(message.getClass() + " is not registered on channel " + channelName);
        }
        if (sent.direction() != direction) {
            throw new IllegalStateException(message.getClass() + " is registered for " + sent.direction() + ", not " + direction);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        try {
            buffer.writeByte(sent.id());
            sent.encoder().accept(message, buffer);
            dispatch(buffer, sender);
        } finally {
            buffer.release();
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void dispatch(FriendlyByteBuf buffer, ServerPlayer sender) {
        Message<M> received = (Message<M>) byId.get((int) buffer.readUnsignedByte());
        M message = received.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.consumer().accept(message, () -> context);
    }

    <M> void add(Class<M> type, Message<M> message) {
        if (byId.putIfAbsent(message.id(), message) != null) {
            throw new IllegalArgumentException("Message id " + message.id() + " is already used on channel " + channelName);
        }
        byClass.put(type, message);
    }

    /**
     * Describes one message class of the channel; add() registers it.
     */
    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Sets the handler, which runs on the receiving side's main thread.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.add(type, new Message<>(id, direction, encoder, decoder, consumer));
        }
    }
}
