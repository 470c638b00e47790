// Stand-in for Minecraft's ProfilerFiller (the game is not served by any registry here).
package net.minecraft.util.profiling;

/**
 * Marks named sections of work so their time can be measured.
 */
public interface ProfilerFiller {
    void push(String name);

    void pop();

    default void m_6180_(String name) {
        push(name);
    }

    default void m_7238_() {
        pop();
    }
}
