// Stand-in for Minecraft's SoundEvents (the game is not served by any registry here).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's sounds that the code plays, registered under their ids.
 */
public class SoundEvents {
    public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup").value();
    public static final Holder.Reference<SoundEvent> UI_BUTTON_CLICK = register("ui.button.click");
    public static final SoundEvent VILLAGER_AMBIENT = register("entity.villager.ambient").value();
    public static final SoundEvent VILLAGER_DEATH = register("entity.villager.death").value();
    public static final SoundEvent VILLAGER_HURT = register("entity.villager.hurt").value();
    public static final SoundEvent f_12503_ = VILLAGER_AMBIENT;
    public static final SoundEvent f_12505_ = VILLAGER_DEATH;
    public static final SoundEvent f_12506_ = VILLAGER_HURT;

    private static Holder.Reference<SoundEvent> register(String name) {
        ResourceLocation location = ResourceLocation.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
    }
}
