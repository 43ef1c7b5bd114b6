// Stand-in for net.minecraft.network.syncher.SynchedEntityData (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import net.minecraft.world.entity.Entity;

/** An entity's synched values by accessor id; the client mirror copies them across each tick. */
public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> LAST_ID_BY_CLASS = new HashMap<>();
    private final Map<Integer, Value<?>> values = new TreeMap<>();

    public SynchedEntityData(Entity entity) { }

    /** Next free id for this class: one past the highest id its own class or nearest superclass took. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_ID_BY_CLASS.containsKey(clazz)) {
            id = LAST_ID_BY_CLASS.get(clazz) + 1;
        } else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null && c != Object.class; c = c.getSuperclass()) {
                if (LAST_ID_BY_CLASS.containsKey(c)) { id = LAST_ID_BY_CLASS.get(c) + 1; break; }
            }
        }
        LAST_ID_BY_CLASS.put(clazz, id);
        return serializer.createAccessor(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        values.put(key.getId(), new Value<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> Value<T> valueOf(EntityDataAccessor<T> key) {
        return (Value<T>) values.get(key.getId());
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) { return valueOf(key).value; }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        Value<T> held = valueOf(key);
        if (!Objects.equals(value, held.value)) held.value = value;
    }

    /** Copies every value the other entity's data holds for an id defined here (client mirror). */
    @SuppressWarnings("unchecked")
    public void assignValues(SynchedEntityData from) {
        for (Value<?> src : from.values.values()) {
            Value<Object> dst = (Value<Object>) values.get(src.accessor.getId());
            if (dst != null) dst.value = ((EntityDataSerializer<Object>) src.accessor.getSerializer()).copy(src.value);
        }
    }

    private static class Value<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        Value(EntityDataAccessor<T> accessor, T value) { this.accessor = accessor; this.value = value; }
    }
}
