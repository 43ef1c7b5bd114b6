/*
 * Drives a drill entity down onto a target spot and back up in repeated cycles, clearing a round
 * layer of blocks under it each time it reaches the bottom. startAbility reads the string
 * properties, spawns a scaled circle entity and a drill entity, and sets baseY and topY. tick then
 * moves the drill through a down, dig, up sequence held in reachedBottom and reachedTop, lowering
 * baseY by digStep after every cycle until cyclesRemaining runs out. dig chooses which blocks
 * break and whether they drop items. The running state is written to NBT and read back so a saved
 * drill can carry on.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseCircle;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseDrill;
import com.hollingsworth.arsnouveau.api.util.BlockUtil;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.Tags;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class NatureDrillAbility extends TitanAbility {

    /**
     * Registers the six configurable properties with string defaults; the values stay strings and
     * are parsed in computeCost and startAbility, so the range ones must hold whole numbers and
     * the select ones count as on only when equal to "active".
     */
    public NatureDrillAbility(String name, String description) {
        this.id = TitanAbilityFactory.NATURE_DRILL_ABILITY;
        this.customPropertiesList.put("speed", new CustomProperty("Drill Speed", "3", CustomProperty.RANGE, "10", "1"));
        this.customPropertiesList.put("size", new CustomProperty("Size", "1", CustomProperty.RANGE, "10", "1"));
        this.customPropertiesList.put("cycles", new CustomProperty("Cycles", "1", CustomProperty.RANGE, "50", "1"));
        this.customPropertiesList.put("voidBlocks", new CustomProperty("Void blocks", "inactive", CustomProperty.SELECT));
        this.customPropertiesList.put("digStep", new CustomProperty("Dig step", "2", CustomProperty.RANGE, "3", "1"));
        this.customPropertiesList.put("voidTerrain", new CustomProperty("Void terrain blocks", "inactive", CustomProperty.SELECT));
        this.shortName = "Drill";
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.name = name;
        setDescription(description);
    }

    //region VARIABLES
    public int windUp = 10; //Distance the drill will go up before digging
    public int digStep = 2; //Distance the drill will go down before digging
    public float baseY; //Altitude at which the drill will start digging
    public float topY; //Altitude at which the drill will hover before going down
    public boolean reachedTop = false; //Reached the top of the drill cycle. (Drill starts at top)
    public boolean reachedBottom = false; //Reached the bottom of the drill cycle
    public float drillSpeed; //Speed of the drill head.
    /**
     * Downward step per tick; it grows by drillSpeed on every descending tick and returns to 0 at
     * the end of each cycle, so each descent starts slow and accelerates.
     */
    public float drillVelocity = 0f;
    /**
     * When true, dig removes every breakable block without drops and voidTerrainBlocks is not
     * consulted.
     */
    public boolean voidBlocks = false;
    public boolean voidTerrainBlocks = false; //If true, terrain blocks (stone, sand, gravel, dirt, etc.) are voided while all other blocks still drop items
    public int cyclesRemaining; //How many times the drill will go up and down before ending the ability.
    public int size; //How wide the drill hole will be. A size of 1 will be a 3x3 shape around the drill.
    //endregion

    public NatureDrillAbility() {
        // Same property set as the named constructor, but with a placeholder name and description.
        this.id = TitanAbilityFactory.NATURE_DRILL_ABILITY;
        this.customPropertiesList.put("speed", new CustomProperty("Drill Speed", "3", CustomProperty.RANGE, "10", "1"));
        this.customPropertiesList.put("size", new CustomProperty("Size", "1", CustomProperty.RANGE, "10", "1"));
        this.customPropertiesList.put("cycles", new CustomProperty("Cycles", "1", CustomProperty.RANGE, "50", "1"));
        this.customPropertiesList.put("voidBlocks", new CustomProperty("Void blocks", "inactive", CustomProperty.SELECT));
        this.customPropertiesList.put("digStep", new CustomProperty("Dig step", "2", CustomProperty.RANGE, "3", "1"));
        this.customPropertiesList.put("voidTerrain", new CustomProperty("Void terrain blocks", "inactive", CustomProperty.SELECT));
        this.shortName = "Drill";
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.name = "Mysterious ability";
        setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public void computeCost() {
        super.computeCost();

        int cycles = Integer.parseInt(this.customPropertiesList.get("cycles").value);
        int size = Integer.parseInt(this.customPropertiesList.get("size").value);
        int digStep = Integer.parseInt(this.customPropertiesList.get("digStep").value);
        int speed = Integer.parseInt(this.customPropertiesList.get("speed").value);


        // The cost set by super.computeCost is overwritten: cost = (5*cycles + 5*size) * (digStep
        // + speed). With the defaults cycles 1, size 1, digStep 2, speed 3: baseCost 10, times 2
        // gives 20, plus 3*10 gives 50.
        int baseCycleCost = 5;
        int cyclesCost = baseCycleCost * cycles;
        int baseSizeCost = 5;
        int sizeCost =  baseSizeCost * size;
        int baseCost = cyclesCost + sizeCost;

        this.energyCost = baseCost;
        this.energyCost *= digStep;
        this.energyCost += speed * baseCost;
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);

        this.isRunning = true;

        //createBaseEntities
        this.size = Integer.parseInt(this.customPropertiesList.get("size").value);
        EarthTitanBaseCircle base = new EarthTitanBaseCircle(ModEntityTypes.EARTH_TITAN_BASE_CIRCLE.get(), level);
        // The circle sits on the hit block, centred by flooring the hit location on every axis and
        // adding 0.5.
        base.m_146884_(hitResult.m_82450_().m_82517_(EnumSet.of(Direction.Axis.X, Direction.Axis.Y, Direction.Axis.Z)).m_82520_(0.5, 0.5, 0.5));
        ScaleData width = ScaleTypes.WIDTH.getScaleData(base);
        ScaleData height = ScaleTypes.HEIGHT.getScaleData(base);
        width.setScaleTickDelay(0);
        width.setTargetScale(1.3f);
        // This second target replaces the 1.3 just set, making the width size times the entity's
        // current width scale.
        width.setTargetScale(this.size * width.getScale());
        // Height grows 0.3 per size step: size 1 gives 1.3, size 10 gives 4.
        height.setTargetScale(1f + (this.size * .3f));

        base.setTitanAbility(this);
        abilityEntities.put("circleBase", base);


        EarthTitanBaseDrill drill = new EarthTitanBaseDrill(ModEntityTypes.EARTH_TITAN_BASE_DRILL.get(), level);
        // The drill spawns windUp above the hit, so it begins at topY.
        drill.m_146884_(hitResult.m_82450_().m_82517_(EnumSet.of(Direction.Axis.X, Direction.Axis.Y, Direction.Axis.Z)).m_82520_(0.5, windUp, 0.5));
        width = ScaleTypes.WIDTH.getScaleData(drill);
        height = ScaleTypes.HEIGHT.getScaleData(drill);
        // A tick delay of 0 makes the scale apply at once instead of easing in; width and height
        // grow by the same 0.3 per size step as the circle's height.
        height.setScaleTickDelay(0);
        width.setScaleTickDelay(0);
        height.setTargetScale(1f + (this.size * .3f));
        width.setTargetScale(1f + (this.size * .3f));

        drill.setTitanAbility(this);
        abilityEntities.put("drill", drill);

        level.m_7967_(base);
        level.m_7967_(drill);

        //INITIALIZE VARIABLES
        this.digStep = Integer.parseInt(this.customPropertiesList.get("digStep").value);
        this.voidBlocks = this.customPropertiesList.get("voidBlocks").value.equals("active");
        this.voidTerrainBlocks = this.customPropertiesList.get("voidTerrain").value.equals("active");
        this.cyclesRemaining = Integer.parseInt(this.customPropertiesList.get("cycles").value);
        // baseY is the floored Y of the hit point, and dig centres its layer one block below it.
        this.baseY = (float) hitResult.m_82450_().m_82517_(EnumSet.of(Direction.Axis.Y)).f_82480_;
        this.topY = baseY + windUp;
        // Speed 3 becomes 0.3 blocks per tick; it is both the acceleration added each tick on the
        // way down and the constant rate on the way up.
        this.drillSpeed = Float.parseFloat(this.customPropertiesList.get("speed").value) * 0.1f;

        return this;
    }

    @Override
    public void tick() {
        super.tick();
        if(hasCompleted) return;

        //region DRILL LOGIC
        EarthTitanBaseDrill drill = (EarthTitanBaseDrill) abilityEntities.get("drill");
        // A drill not found when the ability resumed cannot dig on, so the ability ends.
        if(drill == null) {
            this.prepareForRemoval();
            return;
        }

        //Dig down
        if(!reachedBottom) {
            // With speed 3 the velocity runs 0.3, 0.6, 0.9 and so on, so the 10-block drop is
            // covered after 8 ticks (0.3 * 36 = 10.8); the drill may end slightly below baseY, and
            // the dig happens on the next tick, when this check fails.
            if(drill.m_20182_().m_7098_() > baseY) {
                drillVelocity = drillVelocity + drillSpeed;
                drill.m_146884_(drill.m_20182_().m_82520_(0, -drillVelocity, 0));
            } else {
                // Stopping, digging and the 10 XP happen once per cycle, because reachedBottom
                // keeps this branch closed until the reset below.
                drill.m_20334_(0, 0, 0);
                reachedBottom = true;
                dig();
                this.titan.giveTitanXp(10);
            }
        }

        //Rise back to the top before digging once more
        if(reachedBottom && !reachedTop) {
            // Rises at a constant drillSpeed; in the tick where reachedBottom has just flipped,
            // this check already runs.
            if(drill.m_20182_().f_82480_ < topY) {
                drill.m_146884_(drill.m_20182_().m_82520_(0,drillSpeed,0));
            } else {
                reachedTop = true;
            }
        }

        //Reset states if at the bottom and top
        if(reachedTop && reachedBottom) {
            // A finished cycle moves the next dig layer digStep blocks lower and topY with it; the
            // drill now sits digStep above the new topY, so the next descent begins from its
            // current height with velocity back at 0.
            this.cyclesRemaining--;
            reachedBottom = false;
            reachedTop = false;
            baseY -= digStep;
            topY = baseY + windUp;
            drillVelocity = 0f;

            // The counter starts at the cycles property, so cycles 1 asks for removal after a
            // single dig and rise.
            if(this.cyclesRemaining <= 0) {
                this.prepareForRemoval();
            }
        }

        //endregion

    }

    /**
     * Clears one layer around the drill's current block column, centred one block below baseY,
     * with extents of size horizontally and digStep - 1 vertically around that centre.
     */
    public void dig() {
        Entity drill = this.abilityEntities.get("drill");

        int x = drill.m_20097_().m_123341_();
        int z = drill.m_20097_().m_123343_();

        BlockPos.m_121985_(new BlockPos(x, baseY - 1, z), size, digStep - 1, size).forEach(blockPos -> {
            // Keeps only positions whose horizontal distance from the column is at most size +
            // 0.5, giving a round hole: with size 1 the corners at about 1.41 stay in, a full 3x3;
            // with size 2 the (2,2) corners at about 2.83 are left while (2,1) at about 2.24 is
            // broken.
            if (BlockUtil.distanceFrom(blockPos, new BlockPos(x, blockPos.m_123342_(), z)) <= size + 0.5) {
                // A negative hardness marks blocks that cannot be broken, and those are skipped.
                if (
                        level.m_8055_(blockPos).m_60800_(level, blockPos) >= 0
                )
                {
                    // The boolean passed when breaking chooses whether items drop: voidBlocks
                    // drops nothing, otherwise voidTerrainBlocks drops nothing only for blocks
                    // matching the terrain tags and block checks below.
                    if(voidBlocks) {
                        level.m_46961_(blockPos, false);
                    } else {
                        if(voidTerrainBlocks) {
                            if (
                                level.m_8055_(blockPos).m_204336_(Tags.Blocks.STONE)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.SAND)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.END_STONES)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.GRAVEL)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.NETHERRACK)
                                || level.m_8055_(blockPos).m_204336_(Tags.Blocks.SANDSTONE)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_50440_)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_152496_)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_50493_)
                                || level.m_8055_(blockPos).m_60713_(Blocks.f_152550_)
                            ) {
                                level.m_46961_(blockPos, false);
                            } else {
                                level.m_46961_(blockPos,true);
                            }
                        } else {
                            level.m_46961_(blockPos,true);
                        }
                    }

                }
            }
        });

    }

    @Override
    public CompoundTag serializeAsNbt(boolean withSteps) {
        // The base state is written without steps; the drill fields are added only for a runnable
        // instance, under the same keys readFromNbt reads.
        CompoundTag serializedStep = super.serializeAsNbt(false);
        if(isRunnableInstance) {
            serializedStep.m_128405_("windUp", windUp);
            serializedStep.m_128405_("digStep", digStep);
            serializedStep.m_128350_("baseY", baseY);
            serializedStep.m_128350_("topY", topY);
            serializedStep.m_128379_("reachedTop", reachedTop);
            serializedStep.m_128379_("reachedBottom", reachedBottom);
            serializedStep.m_128350_("drillSpeed", drillSpeed);
            serializedStep.m_128350_("drillVelocity", drillVelocity);
            serializedStep.m_128379_("voidBlocks", voidBlocks);
            serializedStep.m_128379_("voidTerrainBlocks", voidTerrainBlocks);
            serializedStep.m_128405_("cyclesRemaining", cyclesRemaining);
            serializedStep.m_128405_("size", size);
        }

        return serializedStep;
    }

    @Override
    public void readFromNbt(CompoundTag stepNbt, ServerLevel level) {
        // Missing keys read as 0 or false, so a tag without drill state gives baseY 0 and
        // cyclesRemaining 0, which ends the ability after the next completed cycle.
        if(!isRunnableInstance) return;

        windUp = stepNbt.m_128451_("windUp");
        digStep = stepNbt.m_128451_("digStep");
        baseY = stepNbt.m_128457_("baseY");
        topY = stepNbt.m_128457_("topY");
        reachedTop = stepNbt.m_128471_("reachedTop");
        reachedBottom = stepNbt.m_128471_("reachedBottom");
        drillSpeed = stepNbt.m_128457_("drillSpeed");
        drillVelocity = stepNbt.m_128457_("drillVelocity");
        voidBlocks = stepNbt.m_128471_("voidBlocks");
        voidTerrainBlocks = stepNbt.m_128471_("voidTerrainBlocks");
        cyclesRemaining = stepNbt.m_128451_("cyclesRemaining");
        size = stepNbt.m_128451_("size");
    }

    @Override
    public void onPlayerInteract(Player player, InteractionHand hand, AbstractTitanAbilityEntity entity) {
        super.onPlayerInteract(player, hand, entity);
        //Interacting with one of the drill entities ends the ability
        this.prepareForRemoval();
    }
}
