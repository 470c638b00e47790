// Stand-in for Minecraft's InteractionResult (the game is not served by any registry here).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS;

    public boolean consumesAction() {
        return this != PASS;
    }

    public static InteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }

    public static InteractionResult m_19078_(boolean isClientSide) {
        return sidedSuccess(isClientSide);
    }
}
