// Stand-in for net.minecraftforge.common.capabilities.CapabilityManager (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new HashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return INSTANCE.get(type.getType());
    }

    @SuppressWarnings("unchecked")
    synchronized <T> Capability<T> get(String realName) {
        return (Capability<T>) providers.computeIfAbsent(realName.intern(), Capability::new);
    }
}
