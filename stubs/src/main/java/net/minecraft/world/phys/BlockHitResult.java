// Stand-in for net.minecraft.world.phys.BlockHitResult (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A block hit; the face is taken but not kept, as nothing here reads it. */
public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, pos); }

    private BlockHitResult(boolean miss, Vec3 location, BlockPos pos) {
        super(location);
        this.miss = miss; this.blockPos = pos;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, pos); }

    public BlockPos m_82425_() { return blockPos; }
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
