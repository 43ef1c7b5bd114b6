// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    /** What is "on disk": name -> {data: ...}, as the world save holds it. */
    private final CompoundTag stored;

    public DimensionDataStorage(CompoundTag stored) { this.stored = stored == null ? new CompoundTag() : stored; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData d = cache.get(name);
        if (d == null) {
            d = stored.m_128441_(name) ? load.apply(stored.m_128469_(name).m_128469_("data")) : create.get();
            cache.put(name, d);
        }
        return (T) d;
    }

    /** Writes every dirty data to the store, as Minecraft does on save; returns the whole store. */
    public CompoundTag save() {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
            file.m_128405_("DataVersion", 3120);
            stored.m_128365_(e.getKey(), file);
            e.getValue().m_77760_(false);
        }
        return stored;
    }
}
