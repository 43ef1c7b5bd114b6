// Stand-in for net.minecraft.world.entity.ai.goal.LookAtPlayerGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected Entity lookAt;
    protected final float lookDistance;
    private int lookTime;
    protected final float probability;
    protected final Class<? extends LivingEntity> lookAtType;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = 0.02F;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, which first takes the mob's current attack target as the entity to
        // look at, this stub only searches nearby living entities of lookAtType.
        if (this.mob.getRandom().nextFloat() >= this.probability) return false;
        this.lookAt = null;
        double best = -1.0D;
        for (LivingEntity e : this.mob.f_19853_.m_45976_(this.lookAtType, this.mob.m_20191_().inflate(this.lookDistance, 3.0D, this.lookDistance))) {
            double d = this.mob.m_20280_(e);
            if (e == this.mob || !e.m_6084_() || e.m_5833_() || e == this.mob.m_20202_()) continue;
            if (d <= this.lookDistance * this.lookDistance && (best < 0 || d < best)) {
                best = d;
                this.lookAt = e;
            }
        }
        return this.lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        if (!this.lookAt.m_6084_()) return false;
        if (this.mob.m_20280_(this.lookAt) > this.lookDistance * this.lookDistance) return false;
        return this.lookTime > 0;
    }

    @Override
    public void m_8056_() { this.lookTime = this.m_183277_(40 + this.mob.getRandom().nextInt(40)); }

    @Override
    public void m_8041_() { this.lookAt = null; }

    @Override
    public void m_8037_() {
        if (this.lookAt.m_6084_()) {
            this.mob.m_21563_().m_24946_(this.lookAt.m_20185_(), this.lookAt.getEyeY(), this.lookAt.m_20189_());
            --this.lookTime;
        }
    }
}
