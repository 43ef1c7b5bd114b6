/*
 * Steers a Titan toward a spot above its current target, or above the entity from m_21826_ when
 * there is no live target, choosing a new spot at most once every 100 calls to m_8037_. m_8036_
 * and m_8045_ both stand down when the titan's followWandTargetGoal is enabled, when enabled here
 * is false, or when m_20280_ to the m_21826_ entity exceeds 80*80. m_8056_ saves the titan's WATER
 * path cost and sets it to zero, and m_8041_ writes the saved value back, so the two act as a
 * pair.
 */
package com.draterel.ars_titans.entity.goals;

import com.draterel.ars_titans.entity.custom.Titan;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class FlyCloseToPlayerOrTargetGoal extends Goal
{
    private final Titan titan;
    /**
     * Set only when m_8036_ succeeds and cleared in m_8041_; m_8037_ calls m_21826_ again instead
     * of reading this field.
     */
    private LivingEntity owner;
    private final double speedModifier;
    private final PathNavigation navigation;
    /**
     * Countdown in m_8037_ calls; m_8056_ sets it to 0 so the first call after a start picks a
     * spot at once.
     */
    private int timeToRecalcPath;
    /**
     * Holds whatever WATER cost m_8056_ saw; it stays 0 until m_8056_ has run at least once.
     */
    private float oldWaterCost;

    public FlyCloseToPlayerOrTargetGoal(Titan titan,
            double speedModifier)
    {
        this.titan = titan;
        this.speedModifier = speedModifier;

        this.navigation = titan.m_21573_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Public switch: when false, m_8036_ and m_8045_ return false even if every other check
     * passes.
     */
    public boolean enabled = true;

    /**
     * Checks run in order and the first failing one returns false; owner is stored only on the
     * last branch, so a false result leaves it as it was.
     */
    public boolean m_8036_()
    {
        LivingEntity titanOwner = this.titan.m_21826_();
        if (titanOwner == null) {
            return false;
        } else if (titanOwner.m_5833_()) {
            return false;
        } else if (this.titan.m_21827_()) {
            return false;
        } else if (this.titan.m_20160_()) {
            return false;
        } else if (this.titan.followWandTargetGoal.enabled) {
            return false;
        }
        else if (this.titan.m_20280_(titanOwner) > 80*80) {
            return false;
        } else {
            this.owner = titanOwner;
            return this.enabled;
        }
    }

    /**
     * Unlike m_8036_, a null m_21826_ does not stop the goal here; only the distance check is
     * skipped.
     */
    public boolean m_8045_()
    {
        LivingEntity titanOwner = this.titan.m_21826_();
        if (this.navigation.m_26571_()) {
            return false;
        } else if (this.titan.m_21827_()) {
            return false;
        } else if (this.titan.m_20160_()) {
            return false;
        } else if(titanOwner != null && this.titan.m_20280_(titanOwner) > 80*80) {
            return false;
        }
        else if (this.titan.followWandTargetGoal.enabled) {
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

    public void m_8041_()
    {
        this.owner = null;
        this.navigation.m_26573_();
        this.titan.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    public void m_8037_()
    {
        // Pre-decrement: 0 from m_8056_ becomes -1 and acts at once; after the reset to 100 it
        // acts on every 100th call.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 100;

            // When m_21523_ or m_20159_ is true the 100-call wait is still spent without moving.
            if (!this.titan.m_21523_() && !this.titan.m_20159_()) {
                Entity player = this.titan.m_21826_();
                LivingEntity titanTarget = titan.m_5448_();
                // The target is preferred over the m_21826_ entity whenever it exists and m_6084_
                // is true.
                if(titanTarget != null && titanTarget.m_6084_()){
                    this.titan.m_21563_().m_24960_(titanTarget, 10.0F, this.titan.m_8132_());

                    // Fly to a spot just above the target's head
                    float targetHeight = (float)Math.ceil(titanTarget.m_6972_(Pose.STANDING).f_20378_ + 2);
                    // targetHeight is f_20378_ + 2 rounded up, e.g. 1.8 gives ceil(3.8) = 4, which
                    // is passed to m_6630_ on m_20097_; only the first element from the m_235650_
                    // iterator is used.
                    BlockPos randomAirPos = BlockPos.m_235650_(RandomSource.m_216327_(), 1, titanTarget.m_20097_().m_6630_((int)targetHeight), 1).iterator().next();
                    if(randomAirPos != null){
                        this.navigation.m_26519_(randomAirPos.m_123341_(), randomAirPos.m_123342_(), randomAirPos.m_123343_(), this.speedModifier);
                    }
                }
                else if(player != null){
                    // Same steps as the target branch, aimed at the m_21826_ entity; reached only
                    // when no target passes m_6084_.
                    this.titan.m_21563_().m_24960_(player, 10.0F, this.titan.m_8132_());

                    float targetHeight = (float)Math.ceil(player.m_6972_(Pose.STANDING).f_20378_ + 2);
                    BlockPos randomAirPos = BlockPos.m_235650_(RandomSource.m_216327_(), 1, player.m_20097_().m_6630_((int)targetHeight), 1).iterator().next();
                    if(randomAirPos != null){
                        this.navigation.m_26519_(randomAirPos.m_123341_(), randomAirPos.m_123342_(), randomAirPos.m_123343_(), this.speedModifier);
                    }
                }
            }
        }
    }
}
