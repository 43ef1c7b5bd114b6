// Stand-in for net.minecraftforge.event.AttachCapabilitiesEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.GenericEvent;

import java.util.*;

/** Fired with the object's base type (Entity.class for every entity); listeners add providers keyed by name. */
public class AttachCapabilitiesEvent<T> extends GenericEvent<T> {
    private final T target;
    private final Map<ResourceLocation, ICapabilityProvider> added = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(Class<T> type, T target) {
        super(type);
        this.target = target;
    }

    public T getObject() {
        return target;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider cap) {
        added.put(key, cap);
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return Collections.unmodifiableMap(added);
    }
}
