// Stand-in for Minecraft's EntityDataAccessor (the game is not served by any registry here).
package net.minecraft.network.syncher;

/**
 * The id of one synced value of an entity class, with the serializer that carries it.
 */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
