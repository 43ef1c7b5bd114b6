/*
 * Makes a Titan path toward the entity from m_21826_ while m_20280_ to it lies strictly between
 * startDistance squared and stopDistance squared, and calls teleportToOwner once that value
 * reaches teleportDistance squared. m_8036_ caches the owner, and m_8045_ and m_8037_ then read
 * that cached owner, so both rely on m_8036_ having returned true first. The WATER path cost is
 * zeroed in m_8056_ and restored in m_8041_.
 */
package com.draterel.ars_titans.entity.goals;

import com.draterel.ars_titans.entity.custom.Titan;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class FollowOwnerWithoutTeleportingGoal extends Goal
{
    private final Titan titan;
    private LivingEntity owner;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    /**
     * Outer bound: at or beyond it the goal neither starts nor continues.
     */
    private final float stopDistance;
    /**
     * Inner bound: at or inside it the titan counts as close enough and the goal does not run.
     */
    private final float startDistance;
    private float oldWaterCost;

    public FollowOwnerWithoutTeleportingGoal(Titan titan,
            double speedModifier, float startDistance, float stopDistance)
    {
        this.titan = titan;
        this.speedModifier = speedModifier;
        this.navigation = titan.m_21573_();
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean enabled = true;
    public boolean m_8036_()
    {
        LivingEntity owner = this.titan.m_21826_();
        if (owner == null) {
            return false;
        } else if (owner.m_5833_()) {
            return false;
        } else if (this.titan.m_21827_()) {
            return false;
        }
        else if (this.titan.m_20280_(owner) <= this.startDistance*this.startDistance) {
            return false;
        }
        else if (this.titan.m_20280_(owner) >= this.stopDistance*this.stopDistance) {
            return false;
        }
        else if (this.titan.m_20160_()) {
            return false;
        }
        else if (this.titan.followWandTargetGoal.enabled) {
            return false;
        }
        else {
            this.owner = owner;
            return this.enabled;
        }
    }

    /**
     * Uses the owner cached by m_8036_ rather than calling m_21826_, so it needs a non-null owner
     * stored there.
     */
    public boolean m_8045_() {
        if (this.titan.m_20280_(this.owner) <= this.startDistance*this.startDistance) {
            return false;
        }
        else if (this.titan.m_20280_(this.owner) >= this.stopDistance*this.stopDistance) {
            return false;
        }
        else if (this.titan.m_21827_()) {
            return false;
        }
        else if (this.titan.m_20160_()) {
            return false;
        }
        else if (this.navigation.m_26571_()) {
            return false;
        }
        else if (this.titan.followWandTargetGoal.enabled) {
            return false;
        }
        else {
            return this.enabled;
        }
    }

    public void m_8056_()
    {
        this.timeToRecalcPath = 0;
        this.oldWaterCost = this.titan.m_21439_(BlockPathTypes.WATER);
        this.titan.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    public void m_8041_()
    {
        this.owner = null;
        this.navigation.m_26573_();
        this.titan.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    /**
     * Compared squared: 50*50 = 2500. Example: with stopDistance 40, m_8036_ and m_8045_ reject
     * any value at or above 1600, which is below the 2500 that triggers teleportToOwner.
     */
    int teleportDistance = 50;
    public void m_8037_()
    {
        if (--this.timeToRecalcPath <= 0) {
            // The teleport branch does not reset timeToRecalcPath, so the same check repeats on
            // the next call.
            double dist = titan.m_20280_(owner);
            if(dist >= teleportDistance*teleportDistance){
                this.titan.teleportToOwner();
            }
            else{
                this.titan.m_21563_().m_24960_(this.owner, 10.0F, this.titan.m_8132_());
                // The wait is taken from m_183277_(10) rather than a fixed count.
                this.timeToRecalcPath = this.m_183277_(10);
                // Looking at the owner still happens when m_21523_ or m_20159_ is true; only the
                // path request is skipped.
                if (!this.titan.m_21523_() && !this.titan.m_20159_()) {
                    this.navigation.m_5624_(this.owner, this.speedModifier);
                }
            }
        }
    }
}
