/*
 * Keeps a platform of blocks under a player while channeled. startAbility reads the radius,
 * refreshes the cost and spawns a base-circle entity scaled to it. Every third tick, tick
 * re-centres the circle under the player. It then fills air around the block below the player,
 * plus a narrower support layer under that. Input while running ends the ability. Running
 * instances save radius and tick progress to NBT.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseCircle;
import com.hollingsworth.arsnouveau.api.util.BlockUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Platform ability owned by Earth Titan
 *
 */
public class EarthWalkerAbility extends TitanAbility{

    int radius = 0;

    int tickCount;
    /**
     * Ticks between platform refreshes.
     */
    int blockTickInterval;

    public EarthWalkerAbility(String name, String description) {
        this.id = TitanAbilityFactory.EARTH_WALKER_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.customPropertiesList.put("radius", new CustomProperty("Platform Radius", "2", CustomProperty.RANGE, "10", "2"));
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Walker";

        this.tickCount = 0;
        this.blockTickInterval = 3;

        this.name = name;
        this.setDescription(description);
    }

    public EarthWalkerAbility() {
        this.id = TitanAbilityFactory.EARTH_WALKER_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.customPropertiesList.put("radius", new CustomProperty("Platform Radius", "2", CustomProperty.RANGE, "10", "2"));
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Walker";

        this.tickCount = 0;
        this.blockTickInterval = 3;

        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public void computeCost() {
        super.computeCost();

        int radius = Integer.parseInt(customPropertiesList.get("radius").value);

        // Each radius step above 2 adds 0.05 to channelingCost: radius 2 adds 0, and radius 10
        // adds 8 * 0.05 = 0.4.
        float radiusCost = 0.05F;
        float radiusChannelingCost = (radius - 2) * radiusCost;

        this.channelingCost += radiusChannelingCost;
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);
        this.isRunning = true;

        this.radius = Integer.parseInt(customPropertiesList.get("radius").value);
        // channelingCost is not saved with the ability, so the running copy computes it here.
        computeCost();

        EarthTitanBaseCircle circle = new EarthTitanBaseCircle(ModEntityTypes.EARTH_TITAN_BASE_CIRCLE.get(), level);

        ScaleData circleWidth = ScaleTypes.WIDTH.getScaleData(circle);
        ScaleData circleHeight = ScaleTypes.HEIGHT.getScaleData(circle);
        circleHeight.setScaleTickDelay(0);
        circleWidth.setScaleTickDelay(0);
        // Width equals radius here, unlike the pillar's radius + 2; radius 2 gives width 2 and
        // height 1.6.
        circleWidth.setTargetScale(radius);
        circleHeight.setTargetScale(1f + radius * 0.3f);

        circle.setTitanAbility(this);
        abilityEntities.put("circleBase", circle);
        level.m_7967_(circle);

        return this;
    }

    @Override
    public void tick() {
        super.tick();
        // Without a player there is no position to build under, so nothing runs and tickCount
        // stays put.
        if(!hasCompleted && player != null) {
            if(tickCount % blockTickInterval == 0) {
                BlockPos playerPos = player.m_20183_();

                // Moves the circle to the player's block position, lowered by 0.3.
                abilityEntities.get("circleBase").m_146884_(Vec3.m_82512_(playerPos).m_82520_(0, -0.3, 0));

                // Upper layer: each air position within radius + 0.5 of the block below the
                // player, on that block's layer, is filled.
                BlockPos.m_121925_(playerPos.m_7495_(), radius, 0, radius).forEach((blockPos) -> {
                    if(BlockUtil.distanceFrom(blockPos, playerPos.m_7495_()) <= radius + 0.5) {
                        if(level.m_8055_(blockPos).m_60795_()) {
                            level.m_7731_(blockPos, Blocks.f_50440_.m_49966_(), 3);
                        }

                        // Support layer: one block lower, filled only where it is air and within
                        // radius - 0.5 of the position two below the player, so it is a narrower
                        // disc than the layer above.
                        if(BlockUtil.distanceFrom(blockPos.m_7495_(), playerPos.m_6625_(2)) <= radius + 0.5 - 1 && level.m_8055_(blockPos.m_7495_()).m_60795_()) {
                            level.m_7731_(blockPos.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
                        }
                    }
                });
            }

            // Wraps after 1001, not 1000: from 999 the count goes 1000, 1001, 0, so the 3-tick
            // spacing holds across the wrap.
            tickCount = tickCount > 1000 ? 0 : tickCount + 1;
        }
    }

    @Override
    public CompoundTag serializeAsNbt(boolean withSteps) {
        CompoundTag serializedStep = super.serializeAsNbt(withSteps);

        if(isRunnableInstance) {
            serializedStep.m_128405_("radius", radius);
            serializedStep.m_128405_("tickCount", tickCount);
        }

        return serializedStep;
    }

    @Override
    public void readFromNbt(CompoundTag stepNbt, ServerLevel level) {
        // Non-running instances store no progress, matching serializeAsNbt.
        if(!isRunnableInstance) return;

        radius = stepNbt.m_128451_("radius");
        tickCount = stepNbt.m_128451_("tickCount");
    }

    @Override
    public void onInputWhileRunning(Titan titan, HitResult result, ServerLevel level, ServerPlayer player) {
        super.onInputWhileRunning(titan, result, level, player);

        // Any input while the platform runs stops it.
        this.prepareForRemoval();
    }
}
