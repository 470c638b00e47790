// Stand-in for FML's FMLCommonSetupEvent (the game is not served by any registry here).
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
