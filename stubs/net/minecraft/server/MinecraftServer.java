// Stand-in for Minecraft's MinecraftServer (the game is not served by any registry here).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.commands.Commands;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;
import net.neoforged.neoforge.registries.DataPackRegistryEvent.DataPackRegistryData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one overworld level and one player list over the given registries plus the datapack
 * registries that mods declare; the game's server also runs the other dimensions, the network
 * connections and world storage.
 */
public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
    public static final int OPERATOR_PERMISSION_LEVEL = 4;

    private final Path worldFolder;
    private final RegistryAccess registryAccess;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands = new Commands();

    // The given registries plus each datapack registry a mod declared (and they lack), filled from the classpath.
    public MinecraftServer(Path worldFolder, RegistryAccess registryAccess) {
        this.worldFolder = worldFolder;
        List<DataPackRegistryData<?>> added = DataPackRegistriesHooks.getDataPackRegistries().stream()
            .filter(data -> registryAccess.registry(data.key()).isEmpty()).toList();
        this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(Stream.concat(registryAccess.registries(), added.stream().map(MinecraftServer::newRegistry)));
        RegistryOps<JsonElement> ops = this.registryAccess.createSerializationContext(JsonOps.INSTANCE);
        added.forEach(data -> loadEntries(data, this.registryAccess, ops));
        overworld = new ServerLevel(this, Level.OVERWORLD);
        overworld.loadEntities();
        playerList = new PlayerList(this);
    }

    private static <T> RegistryAccess.RegistryEntry<?> newRegistry(DataPackRegistryData<T> data) {
        return new RegistryAccess.RegistryEntry<>(data.key(), new MappedRegistry<>(data.key(), Lifecycle.stable()));
    }

    // Each data/<namespace>/<dir>/<name>.json in a classpath folder is entry <namespace>:<name>; <dir> is the
    // registry's path, prefixed by its namespace unless that is minecraft.
    private static <T> void loadEntries(DataPackRegistryData<T> data, RegistryAccess access, RegistryOps<JsonElement> ops) {
        ResourceLocation name = data.key().location();
        String dir = (name.getNamespace().equals("minecraft") ? "" : name.getNamespace() + "/") + name.getPath() + "/";
        WritableRegistry<T> registry = (WritableRegistry<T>) access.registryOrThrow(data.key());
        try {
            Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URI root = roots.nextElement().toURI();
                // Only folders on the file system are walked, so data inside jar files is skipped;
                // the game reads datapack registries from every loaded pack, mod jars included.
                if (!"file".equals(root.getScheme())) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(Path.of(root))) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                        String relative = Path.of(root).relativize(file).toString().replace('\\', '/');
                        String namespace = relative.substring(0, relative.indexOf('/'));
                        String path = relative.substring(namespace.length() + 1);
                        if (!path.startsWith(dir)) {
                            continue;
                        }
                        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path.substring(dir.length(), path.length() - 5));
                        DataResult<T> value = data.elementCodec().parse(ops, JsonParser.parseString(Files.readString(file)));
                        if (value.result().isPresent()) {
                            registry.register(ResourceKey.create(data.key(), id), value.result().get(), RegistrationInfo.BUILT_IN);
                        } else {
                            // A bad entry is logged and skipped while the rest still load; the
                            // game's registry loading throws once any entry fails.
                            LOGGER.error("Failed to load {} entry {}: {}", name, id, value.error().get().message());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException exception) {
            LOGGER.error("Failed to read {} entries", name, exception);
        }
    }

    public void tick() {
        overworld.tick();
        for (ServerPlayer player : playerList.getPlayers()) {
            player.doTick();
        }
    }

    public void stopServer() {
        playerList.saveAll();
        overworld.saveEntities();
    }

    public Path getWorldPath(LevelResource resource) {
        return this.worldFolder.resolve(resource.id()).normalize();
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    /**
     * Any other dimension key, nether and end included, gives null here.
     */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return dimension.equals(Level.OVERWORLD) ? this.overworld : null;
    }

    public ServerLevel overworld() {
        return this.overworld;
    }

    public int getProfilePermissions(ServerPlayer player) {
        return playerList.getOpLevel(player.getUUID());
    }
}
