// Stand-in for the game's main class (the game is not served by any registry here).
package net.minecraft.client.main;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.StandInModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Starts the server and the client in one JVM, loads the mod and joins one player, who faces south (+z); then plays
 * actions, one a line, printing what the player would see change. Tests drive it as main does: start(), perform(line)
 * for each action, stop(). The game folder (default run/) outlives the run.
 */
public class Main {
    private static final String NAME = "Player";
    private static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + NAME).getBytes(StandardCharsets.UTF_8));
    private static final double REACH = 3.0;
    private static final String USAGE = "usage: /<command> | op <level> | give <item> [count] | hold <item> [count] | sneak on|off"
        + " | spawn <entity> | use [n] | scroll <amount> | screen | click <x> <y> | type <text> | key <name|code> | close | hud"
        + " | config | inventory | battle wild|npc <level>... | relog | respawn | quit";

    private final Path gameDir;
    private final PrintStream out;
    private String modId;
    private MinecraftServer server;
    private Minecraft minecraft;
    private ServerPlayer player;
    private boolean stopped;
    // What has been printed: the messages of the current connection and the open screen.
    private ClientPacketListener seenConnection;
    private int seenChat;
    private int seenOverlay;
    private Screen seenScreen;

    public Main(Path gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        // This stub reads only --gameDir, which defaults to run; Minecraft's Main parses many more
        // options and defaults the game folder to the working directory.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        Main main = new Main(gameDir, System.out);
        main.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // Actions arrive one per line on standard input until the input ends or quit sets stopped,
        // whereas Minecraft's Main hands control to the game's render loop until the window
        // closes. Without a console each line is echoed, so a piped run shows its input next to
        // the output.
        while (!main.stopped && (line = in.readLine()) != null) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            main.perform(line);
        }
        main.stop();
    }

    /** Starts the client, loads the mod, starts the server and joins the player. */
    public void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.createDirectories(gameDir.resolve("world"));
        FMLPaths.loadAbsolutePaths(gameDir);
        // As in the game, the client exists before the mods load.
        minecraft = new Minecraft(gameDir.toFile());
        Class<?> modClass = findModClass();
        modId = modClass.getAnnotation(Mod.class).value();
        StandInModLoader.load(modClass, Dist.CLIENT);
        // The server starts together with the client here, before any screen is shown, unlike the
        // game, where an integrated server starts only when a single-player world is opened.
        server = new MinecraftServer(gameDir.resolve("world"), RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        join();
        tick();
    }

    /** Logs the player out, saves and stops; once. */
    public void stop() {
        if (!stopped) {
            stopped = true;
            logout();
            server.stopServer();
            report();
        }
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** Runs one action, ticks the game and prints what changed. */
    public void perform(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (!run(line.trim(), words)) {
                out.println(USAGE);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            out.println(USAGE);
        }
        if (!stopped) {
            tick();
        }
    }

    private boolean run(String line, String[] words) {
        Screen screen = minecraft.screen;
        switch (words[0]) {
            case "op" -> {
                if (words.length != 2) {
                    return false;
                }
                server.getPlayerList().op(PLAYER_UUID, Integer.parseInt(words[1]));
            }
            case "give", "hold" -> {
                if (words.length > 3 || !BuiltInRegistries.ITEM.containsKey(id(words[1]))) {
                    return false;
                }
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id(words[1])), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                if (words[0].equals("give")) {
                    player.addItem(stack);
                } else {
                    player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                }
            }
            case "sneak" -> {
                if (words.length != 2 || !words[1].matches("on|off")) {
                    return false;
                }
                key(GLFW.GLFW_KEY_LEFT_SHIFT, words[1].equals("on") ? 1 : 0);
            }
            case "spawn" -> {
                if (words.length != 2 || !BuiltInRegistries.ENTITY_TYPE.containsKey(id(words[1]))) {
                    return false;
                }
                spawn(BuiltInRegistries.ENTITY_TYPE.get(id(words[1])).create(player.serverLevel()));
            }
            case "use" -> {
                if (words.length > 2 || !use(words.length > 1 ? Integer.parseInt(words[1]) : 1)) {
                    return false;
                }
            }
            case "scroll" -> minecraft.mouseHandler.onScroll(0L, 0.0, Double.parseDouble(words[1]));
            case "screen" -> out.println(minecraft.renderScreenLog((int) (minecraft.mouseHandler.xpos() * scale()),
                (int) (minecraft.mouseHandler.ypos() * scale())));
            case "click" -> {
                minecraft.mouseHandler.onMove(0L, Double.parseDouble(words[1]) / scale(), Double.parseDouble(words[2]) / scale());
                // As the game loop does while the pointer travels: a frame drawn where it now is (hover states), then the press.
                minecraft.renderScreenLog((int) Double.parseDouble(words[1]), (int) Double.parseDouble(words[2]));
                minecraft.mouseHandler.onPress(0L, 0, 1, 0);
                minecraft.mouseHandler.onPress(0L, 0, 0, 0);
            }
            case "type" -> line.substring(Math.min(5, line.length())).codePoints().forEach(c -> minecraft.keyboardHandler.charTyped(0L, c, 0));
            case "key" -> {
                if (words.length != 2) {
                    return false;
                }
                int code = words[1].matches("-?\\d+") ? Integer.parseInt(words[1]) : keyCode(words[1]);
                if (code == GLFW.GLFW_KEY_UNKNOWN) {
                    return false;
                }
                key(code, 1);
                key(code, 0);
            }
            case "close" -> {
                if (screen != null) {
                    key(GLFW.GLFW_KEY_ESCAPE, 1);
                    key(GLFW.GLFW_KEY_ESCAPE, 0);
                }
            }
            case "hud" -> out.println(minecraft.renderHudLog());
            case "config" -> {
                ModContainer container = ModList.get().getModContainerById(modId).orElseThrow();
                container.getCustomExtension(IConfigScreenFactory.class)
                    .ifPresent(factory -> minecraft.setScreen(factory.createScreen(container, screen)));
            }
            case "inventory" -> inventory();
            case "battle" -> {
                if (words.length < 3 || !words[1].matches("wild|npc")) {
                    return false;
                }
                battle(words[1].equals("wild") ? ActorType.WILD : ActorType.NPC, words);
            }
            case "relog" -> {
                logout();
                join();
            }
            case "respawn" -> player = server.getPlayerList().respawn(player);
            case "quit" -> stop();
            default -> {
                if (!line.startsWith("/") || line.length() == 1) {
                    return false;
                }
                minecraft.getConnection().sendCommand(line.substring(1));
            }
        }
        return true;
    }

    private static ResourceLocation id(String id) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        return location != null ? location : ResourceLocation.withDefaultNamespace("air");
    }

    /** Gui coordinates per window pixel. */
    private double scale() {
        return (double) minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth();
    }

    private void key(int code, int action) {
        minecraft.keyboardHandler.keyPress(0L, code, 0, action, 0);
    }

    /** A GLFW key by name (GLFW's class is not touched: loading it needs the native library). */
    private static int keyCode(String name) {
        return switch (name.toLowerCase(Locale.ROOT)) {
            case "enter" -> GLFW.GLFW_KEY_ENTER;
            case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
            case "escape" -> GLFW.GLFW_KEY_ESCAPE;
            case "tab" -> GLFW.GLFW_KEY_TAB;
            case "left" -> GLFW.GLFW_KEY_LEFT;
            case "right" -> GLFW.GLFW_KEY_RIGHT;
            case "up" -> GLFW.GLFW_KEY_UP;
            case "down" -> GLFW.GLFW_KEY_DOWN;
            case "delete" -> GLFW.GLFW_KEY_DELETE;
            default -> name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))
                ? Character.toUpperCase(name.charAt(0)) : GLFW.GLFW_KEY_UNKNOWN;
        };
    }

    /** As a spawn egg does, two blocks in front of the player. */
    private void spawn(Entity entity) {
        ServerLevel level = player.serverLevel();
        entity.setPos(player.getX(), player.getY(), player.getZ() + 2.0);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.SPAWN_EGG, null);
        }
        level.addFreshEntity(entity);
        out.println("[spawned] " + entity.getDisplayName().getString() + " (" + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + ")");
    }

    /**
     * Right-click: the n-th nearest entity in front within reach (of entities as near, the last spawned first; none
     * for 0, in the air), else the held item. False when there is no n-th entity.
     */
    private boolean use(int n) {
        List<Entity> targets = new ArrayList<>();
        for (Entity entity : player.serverLevel().getAllEntities()) {
            if (entity != player && entity.isAlive() && entity.getZ() > player.getZ() && entity.distanceToSqr(player) <= REACH * REACH) {
                targets.add(0, entity);
            }
        }
        targets.sort(Comparator.comparingDouble(entity -> entity.distanceToSqr(player)));
        if (n > targets.size() && n > 1) {
            return false;
        }
        if (n > 0 && !targets.isEmpty() && targets.get(n - 1).interact(player, InteractionHand.MAIN_HAND).consumesAction()) {
            return true;
        }
        ItemStack stack = player.getMainHandItem();
        if (!stack.isEmpty()) {
            InteractionResultHolder<ItemStack> result = stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
            if (result.getObject() != stack) {
                player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
            }
        }
        return true;
    }

    private void inventory() {
        Inventory inventory = minecraft.player.getInventory();
        int shown = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            Component name = stack.get(DataComponents.CUSTOM_NAME);
            if (!stack.isEmpty()) {
                shown++;
                out.println("[inventory] " + slot + ": " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem())
                    + (name != null ? " \"" + name.getString() + "\"" : ""));
            }
        }
        if (shown == 0) {
            out.println("[inventory] empty");
        }
    }

    /** The player wins against a wild Pokémon or a trainer NPC holding Pokémon of the given levels. */
    private void battle(ActorType type, String[] words) {
        List<BattlePokemon> team = new ArrayList<>();
        for (int i = 2; i < words.length; i++) {
            Pokemon pokemon = new Pokemon();
            pokemon.setLevel(Integer.parseInt(words[i]));
            team.add(new BattlePokemon(pokemon));
        }
        BattleActor winner = new BattleActor(ActorType.PLAYER, List.of(PLAYER_UUID), List.of());
        BattleActor loser = new BattleActor(type, List.of(), team);
        PokemonBattle battle = new PokemonBattle(List.of(winner, loser));
        CobblemonEvents.INSTANCE.getBATTLE_VICTORY().emit(new BattleVictoryEvent(battle, List.of(winner)));
    }

    /** The client joins first, so the server's first packets reach it; the player is loaded from its saved data. */
    private void join() {
        minecraft.joinLocalServer(server, PLAYER_UUID, NAME);
        player = new ServerPlayer(server, server.overworld(), PLAYER_UUID, NAME);
        server.getPlayerList().placeNewPlayer(player);
        server.getPlayerList().op(PLAYER_UUID, MinecraftServer.OPERATOR_PERMISSION_LEVEL);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void logout() {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayerList().remove(player);
        report();
        minecraft.disconnect();
    }

    /** A server tick, a client tick and, as the game loop does, one frame drawn (screens build some widgets there). */
    private void tick() {
        // One call advances the server and the client by exactly one tick each and draws one
        // frame, where the game runs these on its own clock; the effects of an action are
        // therefore printed only after perform's tick.
        server.tick();
        minecraft.tick();
        minecraft.renderScreenLog();
        report();
    }

    /** Prints the chat and action-bar messages not printed yet, and the screen if it changed. */
    private void report() {
        ClientPacketListener connection = minecraft.getConnection();
        if (connection != seenConnection) {
            seenConnection = connection;
            seenChat = 0;
            seenOverlay = 0;
        }
        if (connection != null) {
            List<Component> chat = connection.getChatMessages();
            List<Component> overlay = connection.getOverlayMessages();
            chat.subList(seenChat, chat.size()).forEach(message -> out.println("[chat] " + message.getString()));
            overlay.subList(seenOverlay, overlay.size()).forEach(message -> out.println("[action bar] " + message.getString()));
            seenChat = chat.size();
            seenOverlay = overlay.size();
        }
        if (minecraft.screen != seenScreen) {
            if (seenScreen != null) {
                out.println("[screen closed] " + describe(seenScreen));
            }
            seenScreen = minecraft.screen;
            if (seenScreen != null) {
                out.println("[screen opened] " + describe(seenScreen));
            }
        }
    }

    private static String describe(Screen screen) {
        return screen.getTitle().getString() + " (" + screen.getClass().getSimpleName() + ")";
    }

    /**
     * As a loader would: the class files under the classpath's folders whose bytes carry the @Mod descriptor, read
     * without initialising any class; the one whose id META-INF/neoforge.mods.toml names, as FML.
     */
    private static Class<?> findModClass() throws Exception {
        String descriptor = "L" + Mod.class.getName().replace('.', '/') + ";";
        ClassLoader loader = Main.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/neoforge.mods.toml");
        Matcher modId = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher("");
        if (modsToml != null) {
            try (InputStream in = modsToml.openStream()) {
                modId.reset(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        if (!modId.find()) {
            throw new IllegalStateException("Not a valid mod file: no META-INF/neoforge.mods.toml naming a modId on the classpath");
        }
        for (URL url : Collections.list(loader.getResources(""))) {
            if (!url.getProtocol().equals("file")) {
                continue;
            }
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                    if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor)) {
                        continue;
                    }
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId.group(1))) {
                        return type;
                    }
                }
            }
        }
        throw new IllegalStateException("The mod file has mods that were not found: no @Mod(\"" + modId.group(1) + "\") class");
    }
}
