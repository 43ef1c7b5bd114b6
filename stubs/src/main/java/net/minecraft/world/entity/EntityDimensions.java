// Stand-in for net.minecraft.world.entity.EntityDimensions (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float width;
    public final float f_20378_;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.width = width;
        this.f_20378_ = height;
        this.fixed = fixed;
    }

    public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, false); }
    public static EntityDimensions fixed(float width, float height) { return new EntityDimensions(width, height, true); }

    public AABB makeBoundingBox(Vec3 pos) {
        float w = width / 2.0F;
        return new AABB(pos.f_82479_ - w, pos.f_82480_, pos.f_82481_ - w, pos.f_82479_ + w, pos.f_82480_ + f_20378_, pos.f_82481_ + w);
    }

    public EntityDimensions scale(float w, float h) {
        return fixed || w == 1.0F && h == 1.0F ? this : scalable(width * w, f_20378_ * h);
    }

    @Override public String toString() { return "EntityDimensions w=" + width + ", h=" + f_20378_ + ", fixed=" + fixed; }
}
