// Stand-in for com.mojang.blaze3d.platform.InputConstants (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_C = GLFW.GLFW_KEY_C, KEY_F = GLFW.GLFW_KEY_F, KEY_R = GLFW.GLFW_KEY_R,
            KEY_X = GLFW.GLFW_KEY_X, KEY_Y = GLFW.GLFW_KEY_Y;

    /** GLFW's glfwGetKey: true while the key is held in that window. */
    public static boolean m_84830_(long window, int key) {
        // Unlike Minecraft, which polls GLFW through glfwGetKey, this stub reads its own Window's
        // keysDown set, so a key counts as held only after the host adds it there, and a handle
        // with no Window gives false.
        Window w = Window.byHandle(window);
        return w != null && w.keysDown.contains(key);
    }

    public enum Type {
        KEYSYM("key.keyboard");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) { this.prefix = prefix; }

        public Key getOrCreate(int value) { return keys.computeIfAbsent(value, v -> new Key(this, v)); }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        private final String display;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
            this.display = displayName(value);
        }

        public int m_84873_() { return value; }

        /** Translation-key style name, e.g. "key.keyboard.left.shift". */
        public String getName() { return type.prefix + "." + display.toLowerCase().replace(' ', '.'); }

        public Component getDisplayName() { return Component.m_237113_(display); }

        private static String displayName(int v) {
            if ((v >= GLFW.GLFW_KEY_A && v <= GLFW.GLFW_KEY_Z) || (v >= GLFW.GLFW_KEY_0 && v <= GLFW.GLFW_KEY_9)) return String.valueOf((char) v);
            if (v >= GLFW.GLFW_KEY_F1 && v <= GLFW.GLFW_KEY_F25) return "F" + (v - GLFW.GLFW_KEY_F1 + 1);
            return switch (v) {
                case -1 -> "Unknown";
                case GLFW.GLFW_KEY_SPACE -> "Space";
                case GLFW.GLFW_KEY_ESCAPE -> "Escape";
                case GLFW.GLFW_KEY_ENTER -> "Enter";
                case GLFW.GLFW_KEY_TAB -> "Tab";
                case GLFW.GLFW_KEY_BACKSPACE -> "Backspace";
                case GLFW.GLFW_KEY_LEFT_SHIFT -> "Left Shift";
                case GLFW.GLFW_KEY_RIGHT_SHIFT -> "Right Shift";
                case GLFW.GLFW_KEY_LEFT_CONTROL -> "Left Control";
                case GLFW.GLFW_KEY_RIGHT_CONTROL -> "Right Control";
                case GLFW.GLFW_KEY_LEFT_ALT -> "Left Alt";
                case GLFW.GLFW_KEY_RIGHT_ALT -> "Right Alt";
                case GLFW.GLFW_KEY_UP -> "Up Arrow";
                case GLFW.GLFW_KEY_DOWN -> "Down Arrow";
                case GLFW.GLFW_KEY_LEFT -> "Left Arrow";
                case GLFW.GLFW_KEY_RIGHT -> "Right Arrow";
                case GLFW.GLFW_KEY_COMMA -> ",";
                case GLFW.GLFW_KEY_PERIOD -> ".";
                case GLFW.GLFW_KEY_MINUS -> "-";
                case GLFW.GLFW_KEY_SLASH -> "/";
                default -> "Key " + v;
            };
        }
    }
}
