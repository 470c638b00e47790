// Stand-in for Minecraft's Clearable (the game is not served by any registry here).
package net.minecraft.world;

public interface Clearable {
    void clearContent();

    default void m_6211_() {
        this.clearContent();
    }
}
