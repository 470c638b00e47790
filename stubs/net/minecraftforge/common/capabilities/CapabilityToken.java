// Stand-in for Forge's CapabilityToken (the game is not served by any registry here).
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
