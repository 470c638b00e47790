// Stand-in for NeoForge's NetworkRegistry (the game is not served by any registry here).
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * The payload types mods registered, with their codec and handler, for each direction.
 */
public class NetworkRegistry {
    public record PayloadRegistration<T extends CustomPacketPayload>(
        CustomPacketPayload.Type<T> type,
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
        IPayloadHandler<T> handler,
        String version
    ) {
    }

    private static final Map<ResourceLocation, PayloadRegistration<?>> TO_CLIENT = new HashMap<>();
    private static final Map<ResourceLocation, PayloadRegistration<?>> TO_SERVER = new HashMap<>();

    static void registerToClient(PayloadRegistration<?> registration) {
        register(TO_CLIENT, registration, "clientbound");
    }

    static void registerToServer(PayloadRegistration<?> registration) {
        register(TO_SERVER, registration, "serverbound");
    }

    private static void register(Map<ResourceLocation, PayloadRegistration<?>> map, PayloadRegistration<?> registration, String direction) {
        ResourceLocation id = registration.type().id();
        if (map.putIfAbsent(id, registration) != null) {
            throw new IllegalStateException("Duplicate " + direction + " payload registration: " + id);
        }
    }

    /**
     * The registration for payloads going to the client with that id, or null.
     */
    public static PayloadRegistration<?> getToClient(ResourceLocation id) {
        return TO_CLIENT.get(id);
    }

    /**
     * The registration for payloads going to the server with that id, or null.
     */
    public static PayloadRegistration<?> getToServer(ResourceLocation id) {
        return TO_SERVER.get(id);
    }
}
