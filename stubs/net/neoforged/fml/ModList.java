// Stand-in for FML's ModList (the game is not served by any registry here).
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The containers of the mods the stand-in loader has loaded, by mod id.
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }

    /**
     * Called by the stand-in loader once a mod's container exists.
     */
    public void addContainer(ModContainer container) {
        if (containers.putIfAbsent(container.getModId(), container) != null) {
            throw new IllegalStateException("Mod " + container.getModId() + " is already loaded");
        }
    }
}
