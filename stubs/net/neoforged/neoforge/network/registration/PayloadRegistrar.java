// Stand-in for NeoForge's PayloadRegistrar (the game is not served by any registry here).
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record PayloadRegistration<T extends CustomPacketPayload>(
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler
    ) {
    }

    /**
     * Registrations go into static maps that every registrar shares, and a repeated id silently
     * replaces the earlier entry, unlike NeoForge, which rejects a duplicate payload id.
     */
    public static final Map<ResourceLocation, PayloadRegistration<?>> TO_CLIENT = new HashMap<>();
    public static final Map<ResourceLocation, PayloadRegistration<?>> TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
        CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler
    ) {
        TO_CLIENT.put(type.id(), new PayloadRegistration<>(reader, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
        CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler
    ) {
        TO_SERVER.put(type.id(), new PayloadRegistration<>(reader, handler));
        return this;
    }
}
