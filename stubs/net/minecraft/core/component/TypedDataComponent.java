// Stand-in for Minecraft's TypedDataComponent (the game is not served by any registry here).
package net.minecraft.core.component;

public record TypedDataComponent<T>(DataComponentType<T> type, T value) {
    @Override
    public String toString() {
        return this.type + "=>" + this.value;
    }
}
