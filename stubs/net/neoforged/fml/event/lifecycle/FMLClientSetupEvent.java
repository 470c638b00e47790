// Stand-in for FML's FMLClientSetupEvent (the game is not served by any registry here).
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
