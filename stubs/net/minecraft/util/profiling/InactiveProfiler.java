// Stand-in for Minecraft's InactiveProfiler (the game is not served by any registry here).
package net.minecraft.util.profiling;

/**
 * The profiler that measures nothing.
 */
public class InactiveProfiler implements ProfilerFiller {
    public static final InactiveProfiler INSTANCE = new InactiveProfiler();

    @Override
    public void push(String name) {
    }

    @Override
    public void pop() {
    }
}
