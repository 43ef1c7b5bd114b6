// Stand-in for net.minecraft.world.level.pathfinder.BlockPathTypes (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER(8.0F);

    private final float malus;

    BlockPathTypes(float malus) { this.malus = malus; }

    public float getMalus() { return malus; }
}
