// Stand-in for Minecraft's KeyMapping (a named binding with a key and a held state; the stand-in's keyboard sets it).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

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
