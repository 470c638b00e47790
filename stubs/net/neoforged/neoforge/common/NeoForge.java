// Stand-in for NeoForge's NeoForge class (the game is not served by any registry here).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    /**
     * The game bus; mod bus events are refused here, as they belong on each mod's own bus.
     */
    public static final IEventBus EVENT_BUS = BusBuilder.builder()
        .classChecker(eventType -> {
            if (IModBusEvent.class.isAssignableFrom(eventType)) {
                throw new IllegalArgumentException(eventType + " is a mod bus event and cannot be used on the game bus");
            }
        })
        .build();
}
