/*
 * Places a scaled circle entity at the hit location and waits for an entity to be reported inside
 * it. When that happens, it runs m_46961_ over a block region around the circle and removes
 * itself. startAbility parses the string settings in customPropertiesList into timeToLiveInTicks,
 * size and voidBlocks, then spawns the circle and registers it under "circleBase". tick ends the
 * ability when the lifetime passes, and onEntityEvent triggers activateTrap on an
 * "entityInsideCircle" event. The runtime fields are saved and restored under matching keys, only
 * for runnable instances.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseCircle;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class FallTrapAbility extends TitanAbility {
    // Ability settings
    int timeToLiveInTicks = 0;
    /**
     * Block region extent used by activateTrap; the "size" setting must be an integer string
     * because startAbility parses it with Integer.parseInt as well as Float.parseFloat.
     */
    int size = 0;
    /**
     * When true, activateTrap passes false to m_46961_ for each block.
     */
    boolean voidBlocks = false;
    /**
     * Ticks since start; tick ends the ability once this exceeds timeToLiveInTicks.
     */
    int tickCount;

    /**
     * Settings are stored as strings and parsed in startAbility, so timeToLive and size must stay
     * numeric, and voidBlocks is compared against "active".
     */
    public FallTrapAbility(String name, String description) {
        this.id = TitanAbilityFactory.FALL_TRAP_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;

        this.customPropertiesList.put("timeToLive", new CustomProperty("TimeToLive", "3", CustomProperty.RANGE, "300", "1"));
        this.customPropertiesList.put("size", new CustomProperty("Size", "1", CustomProperty.RANGE, "10", "1"));
        this.customPropertiesList.put("voidBlocks", new CustomProperty("Void blocks", "inactive", CustomProperty.SELECT));

        this.shortName = "Trap";
        this.tickCount = 0;
        this.name = name;
        this.setDescription(description);
    }

    /**
     * Same setup as the named constructor but with a placeholder name and description; the
     * property entries must stay in step with the other constructor.
     */
    public FallTrapAbility() {
        this.id = TitanAbilityFactory.FALL_TRAP_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;

        this.customPropertiesList.put("timeToLive", new CustomProperty("TimeToLive", "3", CustomProperty.RANGE, "300", "1"));
        this.customPropertiesList.put("size", new CustomProperty("Size", "1", CustomProperty.RANGE, "10", "1"));
        this.customPropertiesList.put("voidBlocks", new CustomProperty("Void blocks", "inactive", CustomProperty.SELECT));

        this.shortName = "Trap";
        this.tickCount = 0;
        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, net.minecraft.server.level.ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);

        this.isRunning = true;
        // Any value other than exactly "active", including the default "inactive", leaves
        // voidBlocks false.
        this.voidBlocks = this.customPropertiesList.get("voidBlocks").value.equals("active");

        EarthTitanBaseCircle circle = new EarthTitanBaseCircle(ModEntityTypes.EARTH_TITAN_BASE_CIRCLE.get(), level);
        circle.m_146884_(hitResult.m_82450_().m_82517_(EnumSet.of(Direction.Axis.X, Direction.Axis.Y, Direction.Axis.Z)).m_82520_(0.5, 0.5, 0.5));

        ScaleData circleWidth = ScaleTypes.WIDTH.getScaleData(circle);
        circleWidth.setScaleTickDelay(0);
        // The width scale is the size number as a float, so size 4 draws at scale 4.0 and clears a
        // region with extents 4, 8, 4; the zero tick delay applies the scale at once.
        circleWidth.setTargetScale(Float.parseFloat(this.customPropertiesList.get("size").value));

        circle.setTitanAbility(this);
        // activateTrap looks the circle up by this key, so it has to be stored before any event
        // can arrive.
        this.abilityEntities.put("circleBase", circle);
        level.m_7967_(circle);

        // Setup lifetime and trap size
        this.timeToLiveInTicks = (int) (20.0F * Float.valueOf(this.customPropertiesList.get("timeToLive").value));
        // With the default timeToLive of "3" the lifetime is 20 * 3 = 60 ticks, and size "1" gives
        // size 1.
        this.size = Integer.parseInt(this.customPropertiesList.get("size").value);

        return this;
    }

    @Override
    public void tick() {
        super.tick();

        if (!hasCompleted) {
            // Uses > rather than >=, so with 60 ticks removal happens when tickCount reaches 61,
            // on the 62nd call.
            if (this.tickCount > this.timeToLiveInTicks) {
                prepareForRemoval();
            }

            tickCount++;
        }
    }

    @Override
    public void onEntityEvent(String eventName, Entity entity) {
        super.onEntityEvent(eventName, entity);

        if (eventName.equals("entityInsideCircle")) {
            activateTrap();
        }
    }

    public void activateTrap() {
        // The region starts at the circle's m_20097_ position with extents size, size * 2 and
        // size; for size 2 that is 2, 4, 2.
        BlockPos.m_121985_(this.abilityEntities.get("circleBase").m_20097_(), this.size, this.size * 2, this.size)
            .forEach(blockPos -> {
                // Only blocks whose m_60800_ value at that position is zero or more are passed on;
                // a negative value skips the block.
                if (this.level.m_8055_(blockPos).m_60800_(level, blockPos) >= 0.0F) {
                    this.level.m_46961_(blockPos, !voidBlocks);
                }
            });

        // The trap is single use: one activation sends it to removal without waiting out the
        // lifetime.
        prepareForRemoval();
    }
    @Override
    public CompoundTag serializeAsNbt(boolean withSteps) {
        // withSteps is not forwarded; the parent always gets false.
        CompoundTag serializedStep = super.serializeAsNbt(false);

        // Runtime fields are written only for runnable instances, matching the early return in
        // readFromNbt.
        if (isRunnableInstance) {
            serializedStep.m_128405_("timeToLive", this.timeToLiveInTicks);
            serializedStep.m_128405_("tickCount", this.tickCount);
            serializedStep.m_128405_("size", this.size);
            serializedStep.m_128379_("voidBlocks", this.voidBlocks);
        }

        return serializedStep;
    }

    @Override
    public void readFromNbt(CompoundTag stepNbt, ServerLevel level) {
        if (!isRunnableInstance) {
            return;
        }

        // Keys must match those written in serializeAsNbt; the saved tickCount is restored, so the
        // remaining lifetime carries over.
        this.timeToLiveInTicks = stepNbt.m_128451_("timeToLive");
        this.tickCount = stepNbt.m_128451_("tickCount");
        this.size = stepNbt.m_128451_("size");
        this.voidBlocks = stepNbt.m_128471_("voidBlocks");
    }
}
