/*
 * Raises a pillar of blocks from a targeted point, one block per tick, layer by layer.
 * startAbility reads the custom properties and spawns a scaled base-circle entity at the hit
 * block. It also builds pillarSlice, the positions of one horizontal layer: a filled disc, or a
 * ring when hollow. tick walks that list, offsetting each position by currentHeight, and after
 * each full layer steps one layer up or down with the circle until height is reached. Progress and
 * the slice go to NBT and are read back, so a running pillar can continue.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseCircle;
import com.hollingsworth.arsnouveau.api.util.BlockUtil;

import java.util.ArrayList;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class EarthPillarAbility extends TitanAbility{
    /**
     * Signed number of layers to build; a negative value builds downwards, and 0 ends the ability
     * on its first tick.
     */
    int height = 1;
    int radius = 0;

    /**
     * Layer offset from the hit layer, moving one toward height after each full slice.
     */
    int currentHeight = 0;
    int hitX;
    int hitY;
    int hitZ;
    boolean hollow = false;
    boolean toMe = false;
    boolean stone = false;

    /**
     * Positions of one layer at the hit height; tick adds currentHeight to their y.
     */
    ArrayList<BlockPos> pillarSlice = new ArrayList<>();

    int tickCount;
    /**
     * Ticks between block placements; at 1 a block is placed every tick.
     */
    int blockTickInterval;
    int currentBlockIndex;

    public EarthPillarAbility(String name, String description) {
        this.id = TitanAbilityFactory.EARTH_PILLAR_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.customPropertiesList.put("radius", new CustomProperty("Pillar Radius", "2", CustomProperty.RANGE, "10", "2"));
        this.customPropertiesList.put("height", new CustomProperty("Pillar Height", "1", CustomProperty.RANGE, "100", "1"));
        this.customPropertiesList.put("hollow", new CustomProperty("Hollow", "active", CustomProperty.SELECT));
        this.customPropertiesList.put("toMe", new CustomProperty("To me", "inactive", CustomProperty.SELECT));
        this.customPropertiesList.put("stone", new CustomProperty("Stone", "inactive", CustomProperty.SELECT));
        this.shortName = "Pillar";

        this.tickCount = 0;
        this.blockTickInterval = 1;
        this.currentBlockIndex = 0;

        this.name = name;
        this.setDescription(description);
    }

    public EarthPillarAbility() {
        this.id = TitanAbilityFactory.EARTH_PILLAR_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.customPropertiesList.put("radius", new CustomProperty("Pillar Radius", "2", CustomProperty.RANGE, "10", "2"));
        this.customPropertiesList.put("height", new CustomProperty("Pillar Height", "1", CustomProperty.RANGE, "100", "1"));
        this.customPropertiesList.put("hollow", new CustomProperty("Hollow", "active", CustomProperty.SELECT));
        this.customPropertiesList.put("toMe", new CustomProperty("To me", "inactive", CustomProperty.SELECT));
        this.customPropertiesList.put("stone", new CustomProperty("Stone", "inactive", CustomProperty.SELECT));
        this.shortName = "Pillar";

        this.tickCount = 0;
        this.blockTickInterval = 1;
        this.currentBlockIndex = 0;

        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public void computeCost() {
        super.computeCost();

        // Reads the properties fresh, so the cost follows the current configuration rather than
        // the fields set by startAbility.
        boolean hollow = customPropertiesList.get("hollow").value.equals("active");

        int radius = Integer.parseInt(customPropertiesList.get("radius").value);

        boolean stone = customPropertiesList.get("stone").value.equals("active");
        // Worked cost: radius 4 adds 4 * 5 = 20, or 4 * 15 = 60 with stone, on top of
        // baseEnergyCost; hollow then halves the whole sum, base included.
        int baseBlockCost = stone ? 15 : 5;
        int radiusCost = radius * baseBlockCost;

        this.energyCost = this.baseEnergyCost + radiusCost;
        this.energyCost = hollow ? this.energyCost * 0.5F : this.energyCost;
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);
        this.isRunning = true;

        this.height = Integer.parseInt(customPropertiesList.get("height").value);
        this.radius = Integer.parseInt(customPropertiesList.get("radius").value);
        this.hollow = customPropertiesList.get("hollow").value.equals("active");
        this.toMe = customPropertiesList.get("toMe").value.equals("active");
        this.stone = customPropertiesList.get("stone").value.equals("active");

        EarthTitanBaseCircle circle = new EarthTitanBaseCircle(ModEntityTypes.EARTH_TITAN_BASE_CIRCLE.get(), level);
        // Aligns the hit point on all three axes and adds 0.5, centring the circle in the hit
        // block.
        circle.m_146884_(hitResult.m_82450_().m_82517_(EnumSet.of(Direction.Axis.X, Direction.Axis.Y, Direction.Axis.Z)).m_82520_(0.5, 0.5, 0.5));

        ScaleData circleWidth = ScaleTypes.WIDTH.getScaleData(circle);
        ScaleData circleHeight = ScaleTypes.HEIGHT.getScaleData(circle);
        // A zero delay applies the target scales below without a transition; radius 2 gives width
        // 4 and height 1.6.
        circleHeight.setScaleTickDelay(0);
        circleWidth.setScaleTickDelay(0);
        circleWidth.setTargetScale(radius + 2);
        circleHeight.setTargetScale(1f + radius * 0.3f);

        circle.setTitanAbility(this);
        // Registered under "circleBase" so tick can move it with each finished layer.
        abilityEntities.put("circleBase", circle);
        level.m_7967_(circle);

        // Only hitY is used later, by the toMe height. It is floored like pillarCenter below, so
        // the toMe height counts from the pillar's first layer.
        hitX = (int) hitResult.m_82450_().m_7096_();
        hitY = (int) Math.floor(hitResult.m_82450_().m_7098_());
        hitZ = (int) hitResult.m_82450_().m_7094_();

        // Center of the slice. The filter below keeps positions within radius + 0.5 of it, and
        // hollow also drops those closer than radius - 0.5, leaving a ring about one block thick.
        BlockPos pillarCenter = new BlockPos(hitResult.m_82450_());

        BlockPos.m_121925_(pillarCenter, radius, 0, radius).forEach((blockPos) -> {
            if (hollow) {
                if (BlockUtil.distanceFrom(blockPos, pillarCenter) <= radius + 0.5 && BlockUtil.distanceFrom(blockPos, pillarCenter) >= radius - 0.5) {
                    pillarSlice.add(blockPos.m_7949_());
                }
            } else {
                if (BlockUtil.distanceFrom(blockPos, pillarCenter) <= radius + 0.5) {
                    pillarSlice.add(blockPos.m_7949_());
                }
            }
        });

        if (toMe) {
            // toMe replaces the height property with the distance to the player's y from m_20097_.
            // Player at y 70, hit at y 64: height 6, bumped to 7, so layers 64 through 70 are
            // placed. Player at y 60: height -4, so layers 64 down to 61. Same y: height 0, which
            // ends the ability on the first tick.
            height = this.player.m_20097_().m_123342_() - hitY;
            height = height > 0 ? height + 1 : height;
        }

        return this;
    }

    @Override
    public void tick() {
        super.tick();
        if(!hasCompleted) {
            // With blockTickInterval 1 this holds every tick; tickCount is reset after each
            // placement, so it never grows past 1 here.
            if(tickCount % blockTickInterval == 0) {
                if(height == 0) {
                    prepareForRemoval();
                    return;
                }

                tickCount = 0;

                BlockPos currentBlock = pillarSlice.get(currentBlockIndex);

                // Same column as the slice entry, shifted by the current layer.
                BlockPos pos = new BlockPos(currentBlock.m_123341_(), currentBlock.m_123342_() + currentHeight, currentBlock.m_123343_());

                if(stone) {
                    // Flag 3 is the standard block-update-and-notify-clients flag.
                    level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
                }
                else {
                    level.m_7731_(pos, Blocks.f_50493_.m_49966_(), 3);
                }

                // After the last block of a slice, move one layer in the direction of height's
                // sign and carry the circle along, when it was found on resuming.
                currentBlockIndex++;
                if(currentBlockIndex > pillarSlice.size() - 1) {
                    currentBlockIndex = 0;

                    // height / |height| is +1 or -1, so the pillar grows in height's direction;
                    // height 0 never reaches here because of the check above.
                    int step = height / Math.abs(height);
                    currentHeight += step;
                    if(abilityEntities.get("circleBase") != null) {
                        abilityEntities.get("circleBase").m_146884_(abilityEntities.get("circleBase").m_20182_().m_82520_(0, step, 0));
                    }

                    // Stopping on equality builds offsets 0 toward height but not height itself,
                    // which is |height| layers in all.
                    if(currentHeight == height) {
                        prepareForRemoval();
                    }
                }
            }

            tickCount++;
        }
    }

    @Override
    public CompoundTag serializeAsNbt(boolean withSteps) {
        CompoundTag serializedStep = super.serializeAsNbt(withSteps);

        // Only running instances carry progress; other instances save just the base data.
        if(isRunnableInstance) {
            serializedStep.m_128405_("height", height);
            serializedStep.m_128405_("radius", radius);
            serializedStep.m_128405_("currentHeight", currentHeight);
            serializedStep.m_128405_("currentBlockIndex", currentBlockIndex);
            serializedStep.m_128405_("tickCount", tickCount);
            serializedStep.m_128379_("toMe", toMe);
            serializedStep.m_128379_("stone", stone);

            // Slice positions are packed as "x,y,z" pieces joined by "#", e.g. "3,64,5#4,64,5";
            // the substring drops the trailing "#".
            String pillarSliceSerializedBlockPos = "";
            for(BlockPos pos : pillarSlice) {
                pillarSliceSerializedBlockPos += pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_() + "#";
            }
            pillarSliceSerializedBlockPos = pillarSliceSerializedBlockPos.substring(0, pillarSliceSerializedBlockPos.length() - 1);
            serializedStep.m_128359_("pillarSlice", pillarSliceSerializedBlockPos);
        }

        return serializedStep;
    }

    @Override
    public void readFromNbt(CompoundTag stepNbt, ServerLevel level) {
        // Mirrors serializeAsNbt: non-running instances wrote none of these keys.
        if(!isRunnableInstance) return;

        String serializedPillarSlice = stepNbt.m_128461_("pillarSlice");
        // A limit of -1 keeps empty pieces, so the string must match exactly what serializeAsNbt
        // wrote.
        String[] blockPosStrings = serializedPillarSlice.split("#", -1);
        for(String blockPosString : blockPosStrings) {
            String[] coords = blockPosString.split(",", -1);
            pillarSlice.add(new BlockPos(Integer.parseInt(coords[0]), Integer.parseInt(coords[1]), Integer.parseInt(coords[2])));
        }

        height = stepNbt.m_128451_("height");
        radius = stepNbt.m_128451_("radius");
        currentHeight = stepNbt.m_128451_("currentHeight");
        currentBlockIndex = stepNbt.m_128451_("currentBlockIndex");
        tickCount = stepNbt.m_128451_("tickCount");
        toMe = stepNbt.m_128471_("toMe");
        stone = stepNbt.m_128471_("stone");
    }
}
