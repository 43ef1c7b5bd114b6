// Stand-in for net.minecraft.network.syncher.SynchedEntityData (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, DataItem<?>> itemsById = new TreeMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** Next free id for this class: one past the highest id its own class or nearest superclass took. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.get(clazz) + 1;
        } else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null && c != Object.class; c = c.getSuperclass()) {
                if (ENTITY_ID_POOL.containsKey(c)) { id = ENTITY_ID_POOL.get(c) + 1; break; }
            }
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.createAccessor(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        int id = key.getId();
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        if (itemsById.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        itemsById.put(id, new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> key) {
        DataItem<T> item = (DataItem<T>) itemsById.get(key.getId());
        if (item == null) throw new IllegalStateException("Tried to get unknown data value " + key.getId() + " for " + entity);
        return item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) { return getItem(key).value; }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = getItem(key);
        if (!Objects.equals(value, item.value)) item.value = value;
    }

    /** Copies every value the other entity's data holds for an id defined here (client mirror). */
    @SuppressWarnings("unchecked")
    public void assignValues(SynchedEntityData from) {
        for (DataItem<?> src : from.itemsById.values()) {
            DataItem<Object> dst = (DataItem<Object>) itemsById.get(src.accessor.getId());
            if (dst != null) dst.value = ((EntityDataSerializer<Object>) src.accessor.getSerializer()).copy(src.value);
        }
    }

    private static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        DataItem(EntityDataAccessor<T> accessor, T value) { this.accessor = accessor; this.value = value; }
    }
}
