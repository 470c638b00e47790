// Stand-in for Forge's Capability (the game is not served by any registry here).
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    Capability() {
    }
}
