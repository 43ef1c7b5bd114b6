// Stand-in for net.minecraft.core.BlockPos (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos(Position p) { this(p.m_7096_(), p.m_7098_(), p.m_7094_()); }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }
    public BlockPos m_6630_(int n) { return offset(0, n, 0); }
    public BlockPos m_7495_() { return m_6625_(1); }
    public BlockPos m_6625_(int n) { return offset(0, -n, 0); }
    public BlockPos m_7949_() { return this; }

    /** Every position within the given reach on each axis, nearest (Manhattan distance) first. */
    public static Iterable<BlockPos> m_121925_(BlockPos center, int rx, int ry, int rz) {
        // Each position here is a new object, while Minecraft yields one reused mutable cursor, so
        // callers there must copy it.
        List<BlockPos> out = new ArrayList<>();
        for (int dx = -rx; dx <= rx; dx++)
            for (int dy = -ry; dy <= ry; dy++)
                for (int dz = -rz; dz <= rz; dz++) out.add(center.offset(dx, dy, dz));
        out.sort(Comparator.comparingInt(p -> Math.abs(p.m_123341_() - center.m_123341_())
                + Math.abs(p.m_123342_() - center.m_123342_()) + Math.abs(p.m_123343_() - center.m_123343_())));
        return out;
    }

    public static Stream<BlockPos> m_121985_(BlockPos center, int rx, int ry, int rz) {
        return ((List<BlockPos>) m_121925_(center, rx, ry, rz)).stream();
    }

    /** count random positions in the cube of half-size range around center. */
    public static Iterable<BlockPos> m_235650_(RandomSource random, int count, BlockPos center, int range) {
        // These are new objects too, where Minecraft reuses one mutable cursor.
        List<BlockPos> out = new ArrayList<>();
        for (int i = 0; i < count; i++)
            out.add(center.offset(random.nextInt(2 * range + 1) - range, random.nextInt(2 * range + 1) - range, random.nextInt(2 * range + 1) - range));
        return out;
    }

}
