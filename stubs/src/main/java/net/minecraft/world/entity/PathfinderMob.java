// Stand-in for net.minecraft.world.entity.PathfinderMob (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** How much this mob likes to walk to a spot (random stroll prefers higher). */
    public float getWalkTargetValue(BlockPos pos) { return 0.0F; }

    public boolean isPathFinding() { return !navigation.m_26571_(); }
}
