// Stand-in for net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8045_() { return this.mob.m_21827_(); }

    @Override
    public boolean m_8036_() {
        if (!this.mob.m_21824_()) return false;
        if (this.mob.m_20069_()) return false;
        if (!this.mob.f_19861_) return false;
        LivingEntity owner = this.mob.m_21826_();
        if (owner == null) return true;
        return this.mob.m_20280_(owner) < 144.0D && owner.m_21188_() != null ? false : this.mob.m_21827_();
    }

    @Override
    public void m_8056_() {
        this.mob.m_21573_().m_26573_();
        this.mob.setInSittingPose(true);
    }

    @Override
    public void m_8041_() { this.mob.setInSittingPose(false); }
}
