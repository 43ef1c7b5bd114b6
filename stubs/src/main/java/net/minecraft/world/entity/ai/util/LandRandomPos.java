// Stand-in for net.minecraft.world.entity.ai.util.LandRandomPos (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    // Up to 10 tries: a random offset within the ranges, moved up out of solid blocks or down onto the surface;
    // the spot must be air with air above and a solid block below. Null when no try works.
    public static Vec3 m_148488_(PathfinderMob mob, int horizontalRange, int verticalRange) {
        RandomSource random = mob.getRandom();
        Level level = mob.f_19853_;
        BlockPos origin = mob.m_20183_();
        for (int attempt = 0; attempt < 10; ++attempt) {
            int x = origin.m_123341_() + random.nextInt(2 * horizontalRange + 1) - horizontalRange;
            int y = origin.m_123342_() + random.nextInt(2 * verticalRange + 1) - verticalRange;
            int z = origin.m_123343_() + random.nextInt(2 * horizontalRange + 1) - horizontalRange;
            int minY = origin.m_123342_() - 2 * verticalRange;
            int maxY = origin.m_123342_() + 2 * verticalRange;
            while (y <= maxY && isSolid(level, x, y, z)) ++y;
            while (y > minY && !isSolid(level, x, y - 1, z)) --y;
            if (y > maxY || isSolid(level, x, y + 1, z) || !isSolid(level, x, y - 1, z)) continue;
            return new Vec3(x + 0.5D, y, z + 0.5D);
        }
        return null;
    }

    private static boolean isSolid(Level level, int x, int y, int z) {
        return !level.m_8055_(new BlockPos(x, y, z)).m_60795_();
    }
}
