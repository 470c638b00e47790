// Stand-in for FML's IModBusEvent (the game is not served by any registry here).
package net.neoforged.fml.event;

/**
 * Marks events posted on a mod's own bus rather than on the game bus.
 */
public interface IModBusEvent {
}
