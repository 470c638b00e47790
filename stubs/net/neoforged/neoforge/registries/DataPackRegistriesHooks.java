// Stand-in for NeoForge's DataPackRegistriesHooks (the game is not served by any registry here).
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataPackRegistriesHooks {
    private static final List<DataPackRegistryEvent.DataPackRegistryData<?>> DATA_PACK_REGISTRIES = new ArrayList<>();

    /**
     * The datapack registries mods declared through DataPackRegistryEvent.NewRegistry, in order.
     */
    public static List<DataPackRegistryEvent.DataPackRegistryData<?>> getDataPackRegistries() {
        return Collections.unmodifiableList(DATA_PACK_REGISTRIES);
    }

    /**
     * The writable list the stand-in loader hands to DataPackRegistryEvent.NewRegistry.
     */
    public static List<DataPackRegistryEvent.DataPackRegistryData<?>> modifiableDataPackRegistries() {
        return DATA_PACK_REGISTRIES;
    }
}
