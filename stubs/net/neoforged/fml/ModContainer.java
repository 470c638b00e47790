// Stand-in for FML's ModContainer (the game is not served by any registry here).
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * One loaded mod: its id, its mod event bus and the extensions it registered.
 */
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<Class<? extends IExtensionPoint>, Supplier<?>> extensionPoints = new HashMap<>();

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        extensionPoints.put(point, extension);
    }

    /**
     * Kotlin does not turn a lambda into a type variable, so the config screen factory, which
     * callers pass as a bare lambda, gets its own overload.
     */
    public void registerExtensionPoint(Class<IConfigScreenFactory> point, IConfigScreenFactory factory) {
        registerExtensionPoint(point, () -> factory);
    }

    @SuppressWarnings("unchecked")
    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        Supplier<?> supplier = extensionPoints.get(point);
        return supplier == null ? Optional.empty() : Optional.ofNullable((T) supplier.get());
    }
}
