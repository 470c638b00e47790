// Stand-in for FML's IExtensionPoint (the game is not served by any registry here).
package net.neoforged.fml;

/**
 * Marker for the extensions a mod registers on its container.
 */
public interface IExtensionPoint {
}
