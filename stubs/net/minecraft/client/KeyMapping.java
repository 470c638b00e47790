// Stand-in for Minecraft's KeyMapping (a named binding with a key and a held state; the stand-in's keyboard sets it).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final InputConstants.Type type;
    private final int key;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.type = type;
        this.key = keyCode;
        ALL.add(this);
    }

    public static void set(int keyCode, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.matches(keyCode, 0)) {
                mapping.isDown = down;
            }
        }
    }

    public static void releaseAll() {
        for (KeyMapping mapping : ALL) {
            mapping.isDown = false;
        }
    }

    /** The name of the key bound to the named mapping, or the translated name if there is no such mapping. */
    public static Supplier<Component> createNameSupplier(String name) {
        for (KeyMapping mapping : ALL) {
            if (mapping.name.equals(name)) {
                return mapping::getTranslatedKeyMessage;
            }
        }
        return () -> Component.translatable(name);
    }

    /** The bound key's name as the game shows it (in English: the game's own translations are not here). */
    public Component getTranslatedKeyMessage() {
        if (type == InputConstants.Type.MOUSE) {
            return Component.literal(switch (key) {
                case 0 -> "Left Button";
                case 1 -> "Right Button";
                case 2 -> "Middle Button";
                default -> "Button " + (key + 1);
            });
        }
        return Component.literal(switch (key) {
            case 32 -> "Space";
            case 340 -> "Left Shift";
            case 341 -> "Left Control";
            case 342 -> "Left Alt";
            default -> key > 32 && key < 97 ? String.valueOf((char) key) : "Key " + key;
        });
    }

    public String getName() {
        return name;
    }

    public boolean isDown() {
        return isDown;
    }

    public boolean matches(int keysym, int scancode) {
        return type == InputConstants.Type.KEYSYM && key == keysym;
    }
}
