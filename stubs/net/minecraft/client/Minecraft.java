// Stand-in for Minecraft's Minecraft (the game is not served by any registry here).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * The client: its player, level, open screen, HUD, options and sounds, joined to an in-JVM server through a loopback
 * ClientPacketListener. Nothing is drawn; frames are recorded by GuiGraphics (renderScreenLog, renderHudLog).
 */
public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options;
    public final Font font;
    public final Gui gui;
    public final MouseHandler mouseHandler;
    public final KeyboardHandler keyboardHandler;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    private final Window window;
    private final SoundManager soundManager;
    private final ItemRenderer itemRenderer;
    private final EntityModelSet entityModels;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final Thread gameThread;
    private final Queue<Runnable> pendingRunnables = new ArrayDeque<>();
    private ClientPacketListener connection;
    private MinecraftServer singleplayerServer;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.gameThread = Thread.currentThread();
        this.window = new Window(854, 480);
        this.options = new Options(this, gameDirectory);
        this.font = new Font();
        this.soundManager = new SoundManager(options);
        this.itemRenderer = new ItemRenderer();
        this.entityModels = new EntityModelSet();
        this.entityRenderDispatcher = new EntityRenderDispatcher(
            new EntityRendererProvider.Context(entityModels, itemRenderer, font));
        this.gui = new Gui(this);
        this.mouseHandler = new MouseHandler(this);
        this.keyboardHandler = new KeyboardHandler(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Joins the in-JVM server as the player with this id and name: the client level, the local player, its connection
     * and game mode are made here. The server side of the player is the server's business.
     */
    public void joinLocalServer(MinecraftServer server, UUID uuid, String name) {
        this.singleplayerServer = server;
        this.connection = new ClientPacketListener(this);
        this.level = new ClientLevel(connection, server.registryAccess());
        this.player = new LocalPlayer(this, level, connection, uuid, name);
        this.level.addFreshEntity(player);
        this.gameMode = new MultiPlayerGameMode(this, connection);
    }

    /** Leaves the server: the open screen is closed and the client level and player are dropped. */
    public void disconnect() {
        setScreen(null);
        this.player = null;
        this.level = null;
        this.gameMode = null;
        this.connection = null;
        this.singleplayerServer = null;
    }

    public void setScreen(Screen guiScreen) {
        Screen old = this.screen;
        if (old != null && guiScreen != old) {
            old.m_7861_();
        }
        this.screen = guiScreen;
        if (guiScreen != null) {
            guiScreen.added();
            KeyMapping.releaseAll();
            guiScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** One client tick: queued tasks, the player, then the open screen and the HUD. */
    public void tick() {
        runAllTasks();
        if (player != null) {
            player.tick();
        }
        if (screen != null) {
            screen.tick();
        }
        gui.tick();
    }

    public void resizeDisplay() {
        if (screen != null) {
            screen.m_6574_(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Draws the open screen with the mouse at (-1, -1), where it hovers nothing, and returns what was drawn. */
    public String renderScreenLog() {
        return renderScreenLog(-1, -1);
    }

    /** Draws the open screen with the mouse at the given (GUI-scaled) point and returns what was drawn, one line each. */
    public String renderScreenLog(int mouseX, int mouseY) {
        if (screen == null) {
            return "(no screen)";
        }
        GuiGraphics guiGraphics = new GuiGraphics(this);
        screen.m_6305_(guiGraphics.pose(), mouseX, mouseY, 0.0F);
        return "screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\" "
            + screen.width + "x" + screen.height + "\n" + guiGraphics.getLogText();
    }

    /** Draws the HUD and returns what was drawn, one line each. */
    public String renderHudLog() {
        GuiGraphics guiGraphics = new GuiGraphics(this);
        gui.render(guiGraphics, DeltaTracker.ONE);
        return guiGraphics.getLogText();
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public ProfilerFiller getProfiler() {
        return InactiveProfiler.INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public boolean isLocalServer() {
        return singleplayerServer != null;
    }

    // The client thread's task queue

    public boolean isSameThread() {
        return Thread.currentThread() == gameThread;
    }

    /** Runs the task now on the client thread, otherwise queues it for the next tick. */
    public void execute(Runnable task) {
        if (isSameThread()) {
            task.run();
        } else {
            tell(task);
        }
    }

    /** Queues the task for the next tick. */
    public void tell(Runnable task) {
        synchronized (pendingRunnables) {
            pendingRunnables.add(task);
        }
    }

    public CompletableFuture<Void> submit(Runnable task) {
        return submit(() -> {
            task.run();
            return null;
        });
    }

    public <V> CompletableFuture<V> submit(Supplier<V> task) {
        CompletableFuture<V> future = new CompletableFuture<>();
        execute(() -> {
            try {
                future.complete(task.get());
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }

    public void runAllTasks() {
        while (true) {
            Runnable task;
            synchronized (pendingRunnables) {
                task = pendingRunnables.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    // SRG aliases used by the older files

    public static Minecraft m_91087_() {
        return getInstance();
    }

    public SoundManager m_91106_() {
        return getSoundManager();
    }

    public ItemRenderer m_91291_() {
        return getItemRenderer();
    }

    public ProfilerFiller m_91307_() {
        return getProfiler();
    }

    /** SRG name of the player field (read as a property). */
    public LocalPlayer getF_91074_() {
        return player;
    }

    /** SRG name of the font field (read as a property). */
    public Font getF_91062_() {
        return font;
    }

    /** SRG name of the gui field (read as a property). */
    public Gui getF_91065_() {
        return gui;
    }

    /** SRG name of the options field (read as a property). */
    public Options getF_91066_() {
        return options;
    }
}
