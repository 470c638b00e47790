// Stand-in for FML's mod loader: loads one @Mod class and posts the start-up events (the game is not served by any registry here).
package net.neoforged.fml.loading;

import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.CobblemonSounds;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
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
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class StandInModLoader {
    public static void load(Class<?> modClass, Dist dist) throws ReflectiveOperationException {
        FMLEnvironment.dist = dist;
        // Vanilla's and Cobblemon's entries are in before this mod loads; then the registries are frozen but while
        // their RegisterEvent is posted.
        for (Class<?> bootstrap : List.of(Items.class, DataComponents.class, SoundEvents.class, CobblemonBlocks.class, CobblemonItems.class, CobblemonSounds.class)) {
            MethodHandles.lookup().ensureInitialized(bootstrap);
        }
        List<MappedRegistry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(registry -> registries.add((MappedRegistry<?>) registry));
        registries.add((MappedRegistry<?>) NeoForgeRegistries.ENTITY_DATA_SERIALIZERS);
        registries.forEach(MappedRegistry::freeze);
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modBus);
        ModList.get().addContainer(modClass.getAnnotation(Mod.class).value(), container);
        ModLoadingContext.get().setActiveContainer(container);
        modClass.getConstructor().newInstance();

        // Unlike NeoForge, no NewRegistryEvent is posted before these RegisterEvents, so
        // registries a mod adds that way are never made.
        for (MappedRegistry<?> registry : registries) {
            registry.unfreeze();
            modBus.post(new RegisterEvent(registry.key()));
            registry.freeze();
        }
        // NeoForge also posts FMLCommonSetupEvent, and FMLDedicatedServerSetupEvent on a server;
        // neither is posted here.
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new DataPackRegistryEvent.NewRegistry());
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        }
    }
}
