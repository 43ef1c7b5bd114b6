// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** A copy safe to hand to another side; values of the plain types are immutable. */
    default T copy(T value) { return value; }

    default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }
}
