// Stand-in for net.minecraft.world.entity.ai.goal.target.TargetGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) target = this.targetMob;
        if (target == null || !isAttackable(this.mob, target)) return false;
        double range = this.getFollowDistance();
        if (this.mob.m_20280_(target) > range * range) return false;
        if (this.mustSee) {
            if (this.mob.hasLineOfSight(target)) this.unseenTicks = 0;
            else if (++this.unseenTicks > reducedTickDelay(this.unseenMemoryTicks)) return false;
        }
        this.mob.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        return this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void m_8056_() { this.unseenTicks = 0; }

    @Override
    public void m_8041_() {
        this.mob.m_6710_(null);
        this.targetMob = null;
    }

    // Minecraft's combat targeting test (TargetingConditions.forCombat): alive, visible as an enemy, not self, not allied.
    protected static boolean isAttackable(Mob attacker, LivingEntity target) {
        return target != null && target != attacker && target.m_6084_() && !target.m_5833_() && !target.m_20147_()
                && !attacker.m_7307_(target);
    }

    /**
     * Unlike Minecraft, which also needs the target inside the mob's home restriction and, for
     * goals that must reach it, a path, this stub runs only the attackability test.
     */
    protected boolean canAttack(LivingEntity target) { return isAttackable(this.mob, target); }
}
