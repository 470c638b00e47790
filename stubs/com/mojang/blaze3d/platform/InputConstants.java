// Stand-in for Mojang's InputConstants (keys by type and code, with the names key bindings show; no window is polled).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_UNKNOWN);
    /** The keys held down now (the stand-in's keyboard handler keeps it, as the window would). */
    private static final Set<Integer> KEYS_DOWN = new HashSet<>();

    public static boolean isKeyDown(long window, int key) {
        return KEYS_DOWN.contains(key);
    }

    /** Called by the stand-in's keyboard handler when a key is pressed or released. */
    public static void setKeyDown(int key, boolean down) {
        if (down) {
            KEYS_DOWN.add(key);
        } else {
            KEYS_DOWN.remove(key);
        }
    }

    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == GLFW.GLFW_KEY_UNKNOWN ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        public Key getOrCreate(int value) {
            return map.computeIfAbsent(value, v -> {
                String[] names = names(this, v);
                return new Key(names[0], this, v, names[1]);
            });
        }

        private static String[] names(Type type, int value) {
            if (type == MOUSE) {
                return switch (value) {
                    case GLFW.GLFW_MOUSE_BUTTON_LEFT -> new String[]{"key.mouse.left", "Left Button"};
                    case GLFW.GLFW_MOUSE_BUTTON_RIGHT -> new String[]{"key.mouse.right", "Right Button"};
                    case GLFW.GLFW_MOUSE_BUTTON_MIDDLE -> new String[]{"key.mouse.middle", "Middle Button"};
                    default -> new String[]{"key.mouse." + (value + 1), "Button " + (value + 1)};
                };
            }
            if (type == SCANCODE) {
                return new String[]{"scancode." + value, "Scancode " + value};
            }
            if (value >= GLFW.GLFW_KEY_A && value <= GLFW.GLFW_KEY_Z) {
                char c = (char) ('a' + value - GLFW.GLFW_KEY_A);
                return new String[]{"key.keyboard." + c, String.valueOf(Character.toUpperCase(c))};
            }
            if (value >= GLFW.GLFW_KEY_0 && value <= GLFW.GLFW_KEY_9) {
                String digit = String.valueOf(value - GLFW.GLFW_KEY_0);
                return new String[]{"key.keyboard." + digit, digit};
            }
            return switch (value) {
                case GLFW.GLFW_KEY_SPACE -> new String[]{"key.keyboard.space", "Space"};
                case GLFW.GLFW_KEY_LEFT_SHIFT -> new String[]{"key.keyboard.left.shift", "Left Shift"};
                case GLFW.GLFW_KEY_RIGHT_SHIFT -> new String[]{"key.keyboard.right.shift", "Right Shift"};
                case GLFW.GLFW_KEY_LEFT_CONTROL -> new String[]{"key.keyboard.left.control", "Left Control"};
                case GLFW.GLFW_KEY_ESCAPE -> new String[]{"key.keyboard.escape", "Escape"};
                case GLFW.GLFW_KEY_ENTER -> new String[]{"key.keyboard.enter", "Enter"};
                case GLFW.GLFW_KEY_TAB -> new String[]{"key.keyboard.tab", "Tab"};
                case GLFW.GLFW_KEY_BACKSPACE -> new String[]{"key.keyboard.backspace", "Backspace"};
                case GLFW.GLFW_KEY_SLASH -> new String[]{"key.keyboard.slash", "/"};
                case GLFW.GLFW_KEY_UNKNOWN -> new String[]{"key.keyboard.unknown", "Not Bound"};
                default -> new String[]{"key.keyboard." + value, "Key " + value};
            };
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;
        private final String displayName;

        Key(String name, Type type, int value, String displayName) {
            this.name = name;
            this.type = type;
            this.value = value;
            this.displayName = displayName;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public Component getDisplayName() {
            return Component.literal(displayName);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
