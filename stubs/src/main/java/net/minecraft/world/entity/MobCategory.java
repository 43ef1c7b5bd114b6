// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(128), MISC(128);

    private final int despawnDistance;

    MobCategory(int despawnDistance) { this.despawnDistance = despawnDistance; }

    public int getDespawnDistance() { return despawnDistance; }
}
