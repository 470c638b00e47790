// Stand-in for Minecraft's DefaultedRegistry (the game is not served by any registry here).
package net.minecraft.core;

/**
 * A registry whose unknown ids read as its default element (such as air for items).
 */
public interface DefaultedRegistry<T> extends Registry<T> {
}
