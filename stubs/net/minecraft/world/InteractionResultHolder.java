// Stand-in for Minecraft's InteractionResultHolder (the game is not served by any registry here).
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult result, T object) {
    public T getObject() {
        return object;
    }

    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }
}
