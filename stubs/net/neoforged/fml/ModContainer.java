// Stand-in for FML's ModContainer (the game is not served by any registry here).
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ModContainer {
    private final IEventBus eventBus;
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(IEventBus eventBus) {
        this.eventBus = eventBus;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    // Typed to the config screen factory, so Kotlin callers can pass a bare lambda.
    public void registerExtensionPoint(Class<IConfigScreenFactory> point, IConfigScreenFactory factory) {
        extensionPoints.put(point, factory);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
