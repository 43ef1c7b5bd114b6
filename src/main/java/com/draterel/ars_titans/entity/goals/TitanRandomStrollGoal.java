/*
 * Sends a Titan to a random land position near itself every 60 m_8037_ calls, and only where
 * m_5776_ on its level returns false. The position comes from LandRandomPos.m_148488_ with 10 and
 * 7; when that yields null, the round is skipped and a full interval passes before the next try.
 * The goal stands down while followWandTargetGoal is enabled, and m_8041_ calls m_26573_ on the
 * navigation.
 */
package com.draterel.ars_titans.entity.goals;

import com.draterel.ars_titans.entity.custom.Titan;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class TitanRandomStrollGoal extends Goal
{
    protected final Titan titan;
    protected final double speedModifier;

    public TitanRandomStrollGoal(Titan mob, double speedModifier)
    {
        this.titan = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    public boolean enabled = true;
    public boolean m_8036_()
    {
        LivingEntity owner = this.titan.m_21826_();
        if (this.titan.m_21827_()) {
            return false;
        } else if (this.titan.m_20160_()) {
            return false;
        } else if (this.titan.followWandTargetGoal.enabled) {
            return false;
        } else if (owner != null && this.titan.m_20280_(owner) >= 6400) {
            return false;
        } else if(this.titan.m_21573_().m_26572_()){
            return false;
        } else {
            return this.enabled;
        }
    }

    @Nullable
    protected Vec3 getRandomPosition() {
        return LandRandomPos.m_148488_(this.titan, 10, 7);
    }

    /**
     * The super.m_8045_ result is discarded; unlike m_8036_, neither m_21827_ nor the owner
     * distance ends a running stroll.
     */
    public boolean m_8045_()
    {
        super.m_8045_();
        if (this.titan.m_20160_()) {
            return false;
        } else if (this.titan.followWandTargetGoal.enabled) {
            return false;
        } else {
            return this.enabled;
        }
    }

    public void m_8056_()
    {
    }

    float strollCooldown = 0;
    /**
     * Interval in m_8037_ calls; strollCooldown is never reset on start or stop, so the countdown
     * carries over between runs.
     */
    float baseStrollCooldown = 60;
    public void m_8037_()
    {
        if(!this.titan.m_9236_().m_5776_()) {
            if (strollCooldown <= 0) {
                strollCooldown = baseStrollCooldown;
                Vec3 randomStrollPos = this.getRandomPosition();
                if (randomStrollPos != null) {
                    this.titan.m_21573_().m_26519_(randomStrollPos.f_82479_, randomStrollPos.f_82480_, randomStrollPos.f_82481_, this.speedModifier);
                }
            }
            // After a request, 60 drops to 59 in the same call, so strolls are requested every 60
            // calls.
            strollCooldown = Math.max(strollCooldown - 1, 0);
        }
    }

    public void m_8041_()
    {
        this.titan.m_21573_().m_26573_();
        super.m_8041_();
    }
}
