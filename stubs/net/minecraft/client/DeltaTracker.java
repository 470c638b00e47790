// Stand-in for Minecraft's DeltaTracker (how far the game is between two ticks when a frame is drawn).
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {
    };
}
