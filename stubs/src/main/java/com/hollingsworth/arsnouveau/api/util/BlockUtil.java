// Stand-in for com.hollingsworth.arsnouveau.api.util.BlockUtil (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.util;

import net.minecraft.core.BlockPos;

public class BlockUtil {
    /** Straight-line distance between two block positions. */
    public static double distanceFrom(BlockPos start, BlockPos end) {
        double dx = start.m_123341_() - end.m_123341_(), dy = start.m_123342_() - end.m_123342_(), dz = start.m_123343_() - end.m_123343_();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
