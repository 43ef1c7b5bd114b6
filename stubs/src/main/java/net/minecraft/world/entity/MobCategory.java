// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster", false, 128), CREATURE("creature", true, 128), AMBIENT("ambient", false, 128), MISC("misc", true, 128);

    private final String name;
    private final boolean isPersistent;
    private final int despawnDistance;

    MobCategory(String name, boolean persistent, int despawnDistance) {
        this.name = name;
        this.isPersistent = persistent;
        this.despawnDistance = despawnDistance;
    }

    public String getName() { return name; }
    public boolean isPersistent() { return isPersistent; }
    public int getDespawnDistance() { return despawnDistance; }
    public int getNoDespawnDistance() { return 32; }
}
