// Stand-in for NeoForge's DataPackRegistriesHooks (the game is not served by any registry here).
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;

public class DataPackRegistriesHooks {
    private static final List<DataPackRegistryEvent.DataPackRegistryData<?>> DATA_PACK_REGISTRIES = new ArrayList<>();

    public static List<DataPackRegistryEvent.DataPackRegistryData<?>> getDataPackRegistries() {
        return DATA_PACK_REGISTRIES;
    }
}
