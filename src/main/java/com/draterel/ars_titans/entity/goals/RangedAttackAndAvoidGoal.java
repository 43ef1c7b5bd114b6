/*
 * Shoots at an IceTitan's current target while that target exists and passes m_6084_. Each shot
 * turns the titan's look to the target's position and calls m_6504_ with 1. tickCount is never
 * reset on start or stop, so the spacing carries over from the previous run.
 */
package com.draterel.ars_titans.entity.goals;

import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class RangedAttackAndAvoidGoal extends Goal {

    private final IceTitan iceTitan;
    private float minDistToTarget;

    private float maxDistToTarget;

    public RangedAttackAndAvoidGoal(IceTitan titan, float minDistToTarget, float maxDistToTarget) {
        this.iceTitan = titan;
        this.minDistToTarget = minDistToTarget;
        this.maxDistToTarget = maxDistToTarget;
    }

    public boolean enabled = true;
    @Override
    public boolean m_8036_() {
        Entity target = iceTitan.m_5448_();
        return enabled && target != null && target.m_6084_();
    }

    /**
     * Same test as m_8036_, so the goal runs exactly as long as a target passing m_6084_ is
     * present.
     */
    public boolean m_8045_() {
        Entity target = iceTitan.m_5448_();
        return enabled && target != null && target.m_6084_();
    }

    int tickCount = 0;
    int attackCooldown = 5;

    @Override
    public void m_8037_() {
        super.m_8037_();
        // tickCount starts at 0 and attackCooldown is 5, so the first shot comes on the sixth
        // call; after the reset and increment to 1, shots follow every fifth call.
        if(tickCount >= attackCooldown) {
            tickCount = 0;
            LivingEntity target = iceTitan.m_5448_();
            if(target != null){
                iceTitan.m_21563_().m_24946_(target.m_20182_().f_82479_, target.m_20182_().f_82480_, target.m_20182_().f_82481_);
                // Reads m_5448_ again rather than reusing target.
                iceTitan.m_6504_(iceTitan.m_5448_(), 1);
            }
        }
        tickCount++;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
    }
}
