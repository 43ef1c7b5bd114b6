// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() { }

    /** What the entity meets moving by its motion this tick: the nearest entity box on the segment, else the block, else a miss. */
    public static HitResult m_37294_(Entity projectile, Predicate<Entity> filter) {
        Vec3 dm = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(dm);
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        HitResult entityHit = m_150175_(level, projectile, from, to, projectile.m_20191_().expandTowards(dm).m_82400_(1.0), filter, 0.3F);
        return entityHit != null ? entityHit : hit;
    }

    /** The entity in the search box (other than the projectile) whose box, grown by inflate, the segment meets first. */
    public static EntityHitResult m_150175_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, float inflate) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        for (Entity e : level.m_45933_(projectile, box)) {
            if (!filter.test(e)) continue;
            Optional<Vec3> hit = e.m_20191_().m_82400_(inflate).clip(from, to);
            if (hit.isPresent()) {
                double d = from.distanceToSqr(hit.get());
                if (d < best) { best = d; found = e; }
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }
}
