// Stand-in for Minecraft's TooltipFlag (the game is not served by any registry here).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag.Default NORMAL = new TooltipFlag.Default(false);
    TooltipFlag.Default ADVANCED = new TooltipFlag.Default(true);

    boolean isAdvanced();

    record Default(boolean advanced) implements TooltipFlag {
        public static final TooltipFlag.Default f_256730_ = ADVANCED;
        public static final TooltipFlag.Default f_256752_ = NORMAL;

        @Override
        public boolean isAdvanced() {
            return this.advanced;
        }
    }
}
