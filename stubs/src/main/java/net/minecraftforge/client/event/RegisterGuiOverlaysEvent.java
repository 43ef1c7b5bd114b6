// Stand-in for net.minecraftforge.client.event.RegisterGuiOverlaysEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterGuiOverlaysEvent extends Event {
    /** Host-internal: every registered overlay, bottom to top; the host's HUD renders them in this order. */
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    /** Adds the overlay on top of those registered before it. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id);
        OVERLAYS.put(key, overlay);
    }
}
