// Stand-in for Minecraft's TooltipFlag (the game is not served by any registry here).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag.Default NORMAL = Default.f_256752_;
    TooltipFlag.Default ADVANCED = Default.f_256730_;

    boolean isAdvanced();

    record Default(boolean advanced) implements TooltipFlag {
        // Built here rather than in the interface, so both are set whichever of the two is initialised first.
        public static final TooltipFlag.Default f_256730_ = new TooltipFlag.Default(true);
        public static final TooltipFlag.Default f_256752_ = new TooltipFlag.Default(false);

        @Override
        public boolean isAdvanced() {
            return this.advanced;
        }
    }
}
