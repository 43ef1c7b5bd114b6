/*
 * Drives a Titan toward a stored Vec3, wandGoal, which starts as the constructor's initialGoal and
 * can be replaced through setWandGoal. Each m_8037_ call turns the titan's look toward wandGoal,
 * and the path is re-requested at intervals from m_183277_(10). This goal and the titan's
 * followOwnerWithoutTeleportingGoal each refuse to run while the other's enabled flag is true.
 * m_8056_ and m_8041_ save and restore the WATER path cost as the owner-following goals do.
 */
package com.draterel.ars_titans.entity.goals;

import com.draterel.ars_titans.entity.custom.Titan;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public class FollowWandTargetGoal extends Goal
{
    private final Titan titan;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private float oldWaterCost;
    /**
     * Read on every m_8037_ call, so a value from setWandGoal steers the look at once and the path
     * on the next request, without restarting the goal.
     */
    private Vec3 wandGoal;

    public FollowWandTargetGoal(Titan titan,
            double speedModifier, Vec3 initialGoal)
    {
        this.titan = titan;
        this.speedModifier = speedModifier;

        this.navigation = titan.m_21573_();
        wandGoal = initialGoal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean enabled = true;
    public boolean m_8036_()
    {
        LivingEntity player = titan.m_21826_();
        if (player == null) {
            return false;
        } else if (player.m_5833_()) {
            return false;
        } else if (this.titan.m_21827_()) {
            return false;
        }
        else if (this.titan.followOwnerWithoutTeleportingGoal.enabled) {
            return false;
        }
        else if (this.titan.m_20182_().m_82554_(wandGoal) <= 1) {
            return false;
        } else {
            return this.enabled;
        }
    }

    public void m_8056_()
    {
        this.timeToRecalcPath = 0;
        this.oldWaterCost = this.titan.m_21439_(BlockPathTypes.WATER);
        this.titan.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    /**
     * Stores the reference as given; m_8036_ and m_8037_ read its fields, so it must not be null
     * while the goal can run.
     */
    public void setWandGoal(Vec3 wandGoal) {
        this.wandGoal = wandGoal;
    }

    public Vec3 getWandGoal() {
        return this.wandGoal;
    }

    /**
     * Unlike m_8036_, there is no owner or distance check here.
     */
    public boolean m_8045_()
    {
        if (this.titan.m_21827_()) {
            return false;
        }
        else if (this.titan.followOwnerWithoutTeleportingGoal.enabled) {
            return false;
        }
        else {
            return this.enabled;
        }
    }

    public void m_8041_()
    {
        this.navigation.m_26573_();
        this.titan.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    public void m_8037_()
    {
        // The look is updated every call, while the path request below waits for the countdown.
        this.titan.m_21563_().m_24946_(wandGoal.f_82479_, wandGoal.f_82480_, wandGoal.f_82481_);
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            if (!this.titan.m_21523_() && !this.titan.m_20159_()) {
                this.navigation.m_26519_(wandGoal.f_82479_, wandGoal.f_82480_, wandGoal.f_82481_, this.speedModifier);
            }
        }
    }
}
