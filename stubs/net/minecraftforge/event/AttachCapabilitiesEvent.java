// Stand-in for Forge's AttachCapabilitiesEvent (the game is not served by any registry here).
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/**
 * Lets listeners attach capability providers to a new object.
 */
public class AttachCapabilitiesEvent<T> {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider capability) {
        if (capabilities.putIfAbsent(key, capability) != null) {
            throw new IllegalStateException("Duplicate capability key: " + key + " " + capability);
        }
    }
}
