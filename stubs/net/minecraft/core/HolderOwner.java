// Stand-in for Minecraft's HolderOwner (the game is not served by any registry here).
package net.minecraft.core;

/**
 * What a holder belongs to; a holder can only be written where its owner is known.
 */
public interface HolderOwner<T> {
    default boolean canSerializeIn(HolderOwner<T> owner) {
        return owner == this;
    }
}
