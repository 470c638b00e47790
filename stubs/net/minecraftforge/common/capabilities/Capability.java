// Stand-in for Forge's Capability (the game is not served by any registry here).
package net.minecraftforge.common.capabilities;

/**
 * A kind of data that providers may offer; there is one instance per data type.
 */
public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
