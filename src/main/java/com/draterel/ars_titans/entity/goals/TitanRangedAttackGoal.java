/*
 * Has a Mob that also implements RangedAttackMob call m_6504_ with 1.0F on its target every 40
 * m_8037_ calls. m_8036_ caches the mob's m_5448_ target when it passes m_6084_, and m_8045_ keeps
 * the goal going while either that check succeeds again or the cached target still passes m_6084_.
 * m_8041_ clears the cache and the timer.
 */
package com.draterel.ars_titans.entity.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class TitanRangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    @Nullable
    private LivingEntity target;
    private int attackTime = 0;

    public TitanRangedAttackGoal(RangedAttackMob rangedAttackMob) {
        this.rangedAttackMob = rangedAttackMob;
        // The cast throws ClassCastException if the argument is not a Mob.
        this.mob = (Mob)rangedAttackMob;

        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    public boolean m_8036_() {
        LivingEntity mobTarget = this.mob.m_5448_();
        if (mobTarget != null && mobTarget.m_6084_()) {
            this.target = mobTarget;
            return true;
        } else {
            return false;
        }
    }

    public boolean m_8045_() {
        // When m_8036_ fails it leaves target unchanged, so the second test reads the target
        // cached earlier.
        return this.m_8036_() || this.target.m_6084_();
    }

    public void m_8041_() {
        this.target = null;
        this.attackTime = 0;
    }

    public boolean m_183429_() {
        return true;
    }

    public void m_8037_() {
        // attackTime starts at 0, so the first call fires at once (0 becomes -1); after the reset
        // to 40 it fires on every 40th call.
        if (--this.attackTime <= 0 && target != null) {
            this.rangedAttackMob.m_6504_(target, 1.0F);
            this.attackTime = 40;
        }
    }
}
