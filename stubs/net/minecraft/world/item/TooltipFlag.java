// Stand-in for Minecraft's TooltipFlag (the game is not served by any registry here).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag.Default NORMAL = new TooltipFlag.Default(false, false);
    TooltipFlag.Default ADVANCED = new TooltipFlag.Default(true, false);

    boolean isAdvanced();

    boolean isCreative();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        /**
         * SRG names of ADVANCED and NORMAL, read through this record by 1.20 callers.
         */
        public static final TooltipFlag.Default f_256730_ = ADVANCED;
        public static final TooltipFlag.Default f_256752_ = NORMAL;

        @Override
        public boolean isAdvanced() {
            return this.advanced;
        }

        @Override
        public boolean isCreative() {
            return this.creative;
        }

        public TooltipFlag.Default asCreative() {
            return new TooltipFlag.Default(this.advanced, true);
        }
    }
}
