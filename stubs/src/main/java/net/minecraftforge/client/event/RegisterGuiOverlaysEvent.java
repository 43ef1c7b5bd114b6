// Stand-in for net.minecraftforge.client.event.RegisterGuiOverlaysEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

import java.util.*;

public class RegisterGuiOverlaysEvent extends Event {
    /** Host-internal: every registered overlay, bottom to top; the host's HUD renders them in this order. */
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        put(id, overlay, OVERLAYS.size());
    }

    public void registerBelowAll(String id, IGuiOverlay overlay) {
        put(id, overlay, 0);
    }

    private void put(String id, IGuiOverlay overlay, int index) {
        ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id);
        if (OVERLAYS.containsKey(key)) throw new IllegalStateException("Overlay already registered: " + key);
        List<Map.Entry<ResourceLocation, IGuiOverlay>> list = new ArrayList<>(OVERLAYS.entrySet());
        list.add(index, Map.entry(key, overlay));
        OVERLAYS.clear();
        for (Map.Entry<ResourceLocation, IGuiOverlay> e : list) OVERLAYS.put(e.getKey(), e.getValue());
    }
}
