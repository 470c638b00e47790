// Stand-in for Minecraft's MinecraftServer (the game is not served by any registry here).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.jetbrains.annotations.Nullable;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.WritableRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The server side of the one JVM: one overworld, the players, the commands and the registries.
 * Whoever starts it passes the world folder and the RegistryAccess, then calls tick().
 */
public class MinecraftServer implements CommandSource {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
    public static final int OPERATOR_PERMISSION_LEVEL = 4;

    private final Path worldFolder;
    private final RegistryAccess registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;
    private boolean running = true;

    /**
     * The registries are the given ones plus one for each datapack registry a mod declared (and
     * the given ones lack), filled from the classpath's data/<namespace>/<registry dir>/*.json.
     */
    public MinecraftServer(Path worldFolder, RegistryAccess registryAccess) {
        this.worldFolder = worldFolder;
        this.registryAccess = withDataPackRegistries(registryAccess);
        this.levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        this.playerList = new PlayerList(this);
    }

    private static RegistryAccess withDataPackRegistries(RegistryAccess base) {
        List<RegistryAccess.RegistryEntry<?>> added = new ArrayList<>();
        for (DataPackRegistryEvent.DataPackRegistryData<?> data : DataPackRegistriesHooks.getDataPackRegistries()) {
            if (base.registry(data.key()).isEmpty()) {
                added.add(createDataPackRegistry(data));
            }
        }
        if (added.isEmpty()) {
            return base;
        }
        List<RegistryAccess.RegistryEntry<?>> all = new ArrayList<>(base.registries().toList());
        all.addAll(added);
        RegistryAccess combined = new RegistryAccess.ImmutableRegistryAccess(all.stream());
        RegistryOps<JsonElement> ops = combined.createSerializationContext(JsonOps.INSTANCE);
        for (RegistryAccess.RegistryEntry<?> entry : added) {
            loadEntries(entry, ops);
        }
        return combined;
    }

    private static <T> RegistryAccess.RegistryEntry<T> createDataPackRegistry(DataPackRegistryEvent.DataPackRegistryData<T> data) {
        return new RegistryAccess.RegistryEntry<>(data.key(), new MappedRegistry<>(data.key(), Lifecycle.stable()));
    }

    /**
     * Each data/<namespace>/<dir>/<name>.json on the classpath becomes entry <namespace>:<name>,
     * decoded with the codec the mod declared; <dir> is the registry's path, prefixed by its
     * namespace unless that is minecraft.
     */
    private static <T> void loadEntries(RegistryAccess.RegistryEntry<T> entry, RegistryOps<JsonElement> ops) {
        ResourceLocation registryName = entry.key().location();
        String directory = registryName.getNamespace().equals("minecraft")
            ? registryName.getPath()
            : registryName.getNamespace() + "/" + registryName.getPath();
        Codec<T> codec = elementCodec(entry.key());
        WritableRegistry<T> registry = (WritableRegistry<T>) entry.value();
        for (Path dataRoot : classpathRoots("data")) {
            try (Stream<Path> namespaces = Files.list(dataRoot)) {
                for (Path namespaceDir : namespaces.filter(Files::isDirectory).toList()) {
                    Path elementsDir = namespaceDir.resolve(directory);
                    if (!Files.isDirectory(elementsDir)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(elementsDir)) {
                        for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                            String relative = elementsDir.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                                namespaceDir.getFileName().toString().replace("/", ""),
                                relative.substring(0, relative.length() - ".json".length()));
                            JsonElement json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
                            DataResult<T> value = codec.parse(ops, json);
                            if (value.result().isPresent()) {
                                registry.register(ResourceKey.create(entry.key(), id), value.result().get(), RegistrationInfo.BUILT_IN);
                            } else {
                                LOGGER.error("Failed to load {} entry {}: {}", registryName, id, value.error().get().message());
                            }
                        }
                    }
                }
            } catch (IOException exception) {
                LOGGER.error("Failed to read {} entries under {}", registryName, dataRoot, exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Codec<T> elementCodec(ResourceKey<? extends Registry<T>> key) {
        for (DataPackRegistryEvent.DataPackRegistryData<?> data : DataPackRegistriesHooks.getDataPackRegistries()) {
            if (data.key().equals(key)) {
                return (Codec<T>) data.elementCodec();
            }
        }
        throw new IllegalStateException("Not a datapack registry: " + key);
    }

    /**
     * The folders named name at the root of each classpath entry (inside jars too).
     */
    private static List<Path> classpathRoots(String name) {
        List<Path> roots = new ArrayList<>();
        try {
            Enumeration<URL> urls = MinecraftServer.class.getClassLoader().getResources(name);
            while (urls.hasMoreElements()) {
                URI uri = urls.nextElement().toURI();
                if ("jar".equals(uri.getScheme())) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // opened before
                    }
                }
                roots.add(Path.of(uri));
            }
        } catch (IOException | URISyntaxException exception) {
            LOGGER.error("Failed to list the classpath's {} folders", name, exception);
        }
        return roots;
    }

    /**
     * One game tick: every level ticks its entities, then each player's open menu, inventory and
     * synced data go to its client.
     */
    public void tick() {
        this.tickCount++;
        for (ServerLevel level : this.levels.values()) {
            level.tick();
        }
        for (ServerPlayer player : this.playerList.getPlayers()) {
            player.doTick();
        }
    }

    /**
     * Saves every player and stops.
     */
    public void stopServer() {
        this.playerList.saveAll();
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }

    public int getTickCount() {
        return this.tickCount;
    }

    public Path getWorldPath(LevelResource resource) {
        return this.worldFolder.resolve(resource.getId()).normalize();
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public Commands getCommands() {
        return this.commands;
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return this.levels.get(dimension);
    }

    public ServerLevel overworld() {
        return this.levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return this.levels.values();
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficulty, boolean forced) {
        this.difficulty = difficulty;
    }

    /**
     * Operators get level 4, everyone else 0.
     */
    public int getProfilePermissions(ServerPlayer player) {
        return this.playerList.isOp(player.getUUID()) ? OPERATOR_PERMISSION_LEVEL : 0;
    }

    /**
     * The server console: level 4, at the overworld's origin.
     */
    public CommandSourceStack createCommandSourceStack() {
        ServerLevel level = this.overworld();
        return new CommandSourceStack(this, Vec3.ZERO, Vec2.ZERO, level, OPERATOR_PERMISSION_LEVEL, "Server",
            Component.literal("Server"), this, null);
    }

    @Override
    public void sendSystemMessage(Component message) {
        LOGGER.info(message.getString());
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    @Override
    public boolean shouldInformAdmins() {
        return true;
    }
}
