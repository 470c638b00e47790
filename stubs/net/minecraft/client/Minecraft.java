// Stand-in for Minecraft's Minecraft (the client, joined to an in-JVM server; frames are recorded by GuiGraphics, not drawn).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.util.UUID;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    /**
     * The window stays at 854 by 480 in this stub and is never resized.
     */
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private ClientPacketListener connection;
    private MinecraftServer singleplayerServer;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void joinLocalServer(MinecraftServer server, UUID uuid, String name) {
        singleplayerServer = server;
        connection = new ClientPacketListener(this);
        level = new ClientLevel(server.registryAccess());
        player = new LocalPlayer(this, level, connection, uuid, name);
    }

    public void disconnect() {
        setScreen(null);
        player = null;
        level = null;
        connection = null;
        singleplayerServer = null;
    }

    public void setScreen(Screen guiScreen) {
        if (screen != null && guiScreen != screen) {
            screen.m_7861_();
        }
        // Null only closes the screen here, whereas the game opens the title screen when no level
        // is loaded, or the death screen for a dead player.
        screen = guiScreen;
        if (guiScreen != null) {
            KeyMapping.releaseAll();
            guiScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void tick() {
        if (player != null) {
            player.tick();
        }
        if (screen != null) {
            screen.tick();
        }
        gui.tick();
    }

    /** Draws the open screen with the mouse at (-1, -1), where it hovers nothing. */
    public String renderScreenLog() {
        return renderScreenLog(-1, -1);
    }

    /** What the open screen draws with the mouse at the given (GUI-scaled) point, one line each. */
    public String renderScreenLog(int mouseX, int mouseY) {
        if (screen == null) {
            return "(no screen)";
        }
        GuiGraphics guiGraphics = new GuiGraphics(this);
        screen.m_6305_(guiGraphics.pose(), mouseX, mouseY, 0.0F);
        return "screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\" "
            + screen.width + "x" + screen.height + "\n" + guiGraphics.getLogText();
    }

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

    public ProfilerFiller getProfiler() {
        // Always the inactive profiler in this stub, so profiling calls do nothing, while the game
        // returns its live profiler.
        return InactiveProfiler.INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    // SRG aliases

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

    // SRG names of fields, read as properties

    public LocalPlayer getF_91074_() {
        return player;
    }

    public Font getF_91062_() {
        return font;
    }

    public Gui getF_91065_() {
        return gui;
    }

    public Options getF_91066_() {
        return options;
    }
}
