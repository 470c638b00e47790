// Stand-in for FML's mod loader: loads one @Mod class and posts the start-up events (the game is not served by any registry here).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

public class StandInModLoader {
    public static void load(Class<?> modClass, Dist dist) throws ReflectiveOperationException {
        FMLEnvironment.dist = dist;
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modBus);
        ModList.get().addContainer(modClass.getAnnotation(Mod.class).value(), container);
        ModLoadingContext.get().setActiveContainer(container);
        modClass.getConstructor().newInstance();

        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new DataPackRegistryEvent.NewRegistry());
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        }
    }
}
