// Stand-in for FML's mod loader: loads one @Mod class and posts the start-up events (the game is not served by any registry here).
package net.neoforged.fml.loading;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

/**
 * Loads a mod the way FML would, in one go and on the calling thread: it makes the mod's bus and
 * container, builds the @Mod class, then posts the mod bus start-up events in order.
 */
public class StandInModLoader {
    /**
     * Loads the given @Mod class for the given side and returns its container. The container stays
     * the active one afterwards, as this stand-in loads a single mod.
     */
    public static ModContainer load(Class<?> modClass, Dist dist) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass + " is not annotated with @Mod");
        }
        FMLEnvironment.dist = dist;

        IEventBus modBus = BusBuilder.builder()
            .markerType(IModBusEvent.class)
            .allowPerPhasePost()
            .build();
        ModContainer container = new ModContainer(mod.value(), modBus);
        ModList.get().addContainer(container);
        ModLoadingContext.get().setActiveContainer(container);

        construct(modClass, modBus, container, dist);

        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new DataPackRegistryEvent.NewRegistry(DataPackRegistriesHooks.modifiableDataPackRegistries()));
        modBus.post(new EntityAttributeCreationEvent(CommonHooks.modifiableAttributes()));
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        if (dist.isClient()) {
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        }
        return container;
    }

    /**
     * Builds the entry: a Kotlin object is reached through its INSTANCE field; a class through its
     * constructor, whose parameters may be the mod bus, the container and the side, in any order.
     */
    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist) {
        try {
            Constructor<?>[] constructors = modClass.getConstructors();
            if (constructors.length == 0) {
                Field instance = modClass.getDeclaredField("INSTANCE");
                if (!Modifier.isStatic(instance.getModifiers())) {
                    throw new IllegalArgumentException(modClass + " has no public constructor");
                }
                instance.get(null);
                return;
            }
            if (constructors.length > 1) {
                throw new IllegalArgumentException(modClass + " has more than one public constructor");
            }
            Constructor<?> constructor = constructors[0];
            Class<?>[] types = constructor.getParameterTypes();
            Object[] arguments = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == IEventBus.class) {
                    arguments[i] = modBus;
                } else if (types[i] == ModContainer.class) {
                    arguments[i] = container;
                } else if (types[i] == Dist.class) {
                    arguments[i] = dist;
                } else {
                    throw new IllegalArgumentException(modClass + " constructor takes an unsupported " + types[i]);
                }
            }
            constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException("Failed to build " + modClass, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to build " + modClass, e);
        }
    }
}
