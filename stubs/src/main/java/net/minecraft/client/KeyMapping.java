// Stand-in for net.minecraft.client.KeyMapping (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    /** Every mapping made, by name (host-internal). */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final IKeyConflictContext context;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.key = type.getOrCreate(keyCode);
        ALL.put(name, this);
    }

    public InputConstants.Key getKey() { return key; }

    public String m_90860_() { return name; }

    /** Display name of the bound key of the mapping with that name ("R", "Left Shift", ...). */
    public static Supplier<Component> m_90842_(String name) {
        return () -> {
            KeyMapping mapping = ALL.get(name);
            return mapping == null ? Component.m_237113_(name) : mapping.key.getDisplayName();
        };
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Down while held and its conflict context is active, as Forge's isDown. */
    public boolean isDown() { return isDown && context.isActive(); }

    public void setDown(boolean down) { isDown = down; }

    /** Host-internal: one more pending click. */
    public void click() { clickCount++; }

    /** Host-internal: the mappings bound to a key. */
    public static List<KeyMapping> lookup(InputConstants.Key key) {
        List<KeyMapping> out = new ArrayList<>();
        for (KeyMapping m : ALL.values()) if (m.key == key) out.add(m);
        return out;
    }

    /** Host-internal, as MC's KeyMapping.click(Key): a click for each bound mapping whose context is active. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping m : lookup(key)) if (m.context.isActive()) m.click();
    }

    /** Host-internal, as MC's KeyMapping.set(Key, boolean): held state of each bound mapping. */
    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping m : lookup(key)) m.setDown(down);
    }
}
