// Stand-in for Minecraft's DataComponents (the game is not served by any registry here).
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.item.component.CustomData;

/**
 * The game's own component types that the code uses.
 */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "custom_data",
        DataComponentType.<CustomData>builder().persistent(CustomData.CODEC).networkSynchronized(CustomData.STREAM_CODEC).build());
    public static final DataComponentType<Component> CUSTOM_NAME = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "custom_name",
        DataComponentType.<Component>builder().persistent(ComponentSerialization.FLAT_CODEC).networkSynchronized(ComponentSerialization.STREAM_CODEC).build());
}
