/*
 * Fires one projectile entity from in front of the player along their look direction and, whenever
 * it reports a hit, breaks terrain blocks in a sphere around the impact with drops. startAbility
 * spawns the projectile and sets a 90-second lifetime; onHit spends one pierce per accepted hit
 * and starts a short cooldown; tick counts that cooldown down and ends the ability once the
 * lifetime passes or the pierces run out. The lifetime counters and pierces are kept across saves
 * through NBT.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.NatureShotBase;
import com.hollingsworth.arsnouveau.api.util.BlockUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

public class NatureShotAbility extends TitanAbility{
    /**
     * Set to 1800 ticks in startAbility.
     */
    int timeToLiveInTicks = 0;
    /**
     * Radius of the spherical break area in onHit; fixed at 2 and not configurable.
     */
    int size = 2;
    /**
     * Hits left; each accepted hit takes one, and 0 ends the ability on the next tick.
     */
    int pierce = 0;
    int tickCount = 0;
    /**
     * Ticks during which further hits are ignored, so one impact reported over several ticks
     * spends only one pierce.
     */
    int hitCooldown = 0;

    public NatureShotAbility(String name, String description) {
        this.id = TitanAbilityFactory.NATURE_SHOT_ABILITY;
        this.customPropertiesList.put("pierce", new CustomProperty("Pierce", "1", CustomProperty.RANGE, "3", "1"));
        this.shortName = "Shot";
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.name = name;
        setDescription(description);
    }

    public NatureShotAbility() {
        this.id = TitanAbilityFactory.NATURE_SHOT_ABILITY;
        this.customPropertiesList.put("pierce", new CustomProperty("Pierce", "1", CustomProperty.RANGE, "3", "1"));
        this.shortName = "Shot";
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.name = "Mysterious ability";
        setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public void computeCost() {
        super.computeCost();
        int pierce = Integer.parseInt(this.customPropertiesList.get("pierce").value);

        // Replaces the super cost with baseEnergyCost times pierce, so pierce 3 costs three times
        // the base.
        this.energyCost = baseEnergyCost * pierce;
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);

        this.isRunning = true;
        this.timeToLiveInTicks = 20 * 90;
        this.pierce = Integer.parseInt(this.customPropertiesList.get("pierce").value);

        NatureShotBase entity = new NatureShotBase(ModEntityTypes.NATURE_SHOT_BASE.get(), level);
        entity.isProjectile = true;
        // Spawn point is the player's position raised to 80% of their bounding box height, then
        // one block forward along the normalised look vector, so the shot starts in front of the
        // player rather than inside them.
        entity.m_146884_(this.player.m_20182_()
                .m_82549_(new Vec3(0, this.player.m_20191_().m_82376_()*0.8, 0))
                .m_82549_(player.m_20154_().m_82541_()));

        Vec3 look = this.player.m_20154_();
        // Launched along the look vector at speed 0.4 with no random spread.
        entity.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 0.4f, 0f);

        entity.setTitanAbility(this);
        abilityEntities.put("shot", entity);
        level.m_7967_(entity);

        return this;
    }

    @Override
    public void tick() {
        super.tick();

        if(hasCompleted) return;

        // Removal is requested on the tick after the counter passes 1800 or the last pierce is
        // used; the counter still advances on that tick.
        if(tickCount > timeToLiveInTicks || pierce <= 0) {
            this.prepareForRemoval();
        }

        tickCount++;
        // Clamped at 0 so the cooldown never goes negative.
        this.hitCooldown = Math.max(hitCooldown - 1, 0);
    }

    @Override
    public CompoundTag serializeAsNbt(boolean withSteps) {
        CompoundTag serializedStep = super.serializeAsNbt(false);
        if(isRunnableInstance) {
            // The two timer fields and the pierces left are written, and readFromNbt restores them.
            serializedStep.m_128405_("timeToLive", this.timeToLiveInTicks);
            serializedStep.m_128405_("tickCount", this.tickCount);
            serializedStep.m_128405_("pierce", this.pierce);
        }

        return serializedStep;
    }

    @Override
    public void readFromNbt(CompoundTag stepNbt, ServerLevel level) {
        if(this.isRunnableInstance) {
            this.timeToLiveInTicks = stepNbt.m_128451_("timeToLive");
            this.tickCount = stepNbt.m_128451_("tickCount");
            this.pierce = stepNbt.m_128451_("pierce");
        }
    }

    @Override
    public void onHit(HitResult result) {
        // Hits within 5 ticks of an accepted hit are ignored entirely: no pierce is spent and no
        // blocks break.
        if(hitCooldown <= 0) {
            pierce--;
            super.onHit(result);

            // Scans positions within size of the impact block on each axis and keeps those within
            // size + 0.5 in 3D distance: with size 2, (2,1,1) at about 2.45 breaks while (2,2,0)
            // at about 2.83 does not. Only blocks in the listed terrain tags or matching the four
            // single-block checks, with non-negative hardness, break, each with its drops.
            BlockPos.m_121985_(new BlockPos(result.m_82450_()), size, size, size).forEach(blockPos -> {
                if (BlockUtil.distanceFrom(blockPos, new BlockPos(result.m_82450_())) <= size + 0.5 &&
                        (level.m_8055_(blockPos).m_204336_(Tags.Blocks.STONE)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.SAND)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.END_STONES)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.GRAVEL)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.NETHERRACK)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.SANDSTONE)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_50440_)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_152496_)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_50493_)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_152550_) ) &&
                        level.m_8055_(blockPos).m_60800_(level, blockPos) >= 0) {
                    level.m_46961_(blockPos, true);
                }
            });

            hitCooldown = 5;
        }


    }
}
