/*
 * Places a platform entity under the player, pushed forward along their horizontal facing by half
 * its size and widened to that size, then removes it after a set number of seconds unless it is
 * told to stay. Interacting with the platform ends it early. startAbility turns the properties
 * into fields, tick advances a counter against the lifetime, and the fields are saved to NBT and
 * restored with every key optional.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirPlatformBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class PlatformAbility extends TitanAbility{
    int size = 1;
    /**
     * Replaced in startAbility by the timeToLive property in seconds times 20.
     */
    int timeToLiveInTicks = 30;
    boolean stayUntilDispelled = false;
    /**
     * Counts ticks only while the platform is on a timer.
     */
    int tickCount = 0;

    public PlatformAbility(String name, String description) {
        this.id = TitanAbilityFactory.OBJECT_ABILITY;
        this.customPropertiesList.put("timeToLive", new CustomProperty("TimeToLive", "3", CustomProperty.RANGE, "300", "1"));
        this.customPropertiesList.put("size", new CustomProperty("Platform Size", "1", CustomProperty.RANGE, "5", "1"));
        this.customPropertiesList.put("stayUntilDispelled", new CustomProperty("Stay until dispelled", "inactive", CustomProperty.SELECT));
        this.shortName = "Platform";
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.name = name;
        setDescription(description);
    }

    public PlatformAbility() {
        this.id = TitanAbilityFactory.OBJECT_ABILITY;
        this.customPropertiesList.put("timeToLive", new CustomProperty("TimeToLive", "3", CustomProperty.RANGE, "300", "1"));
        this.customPropertiesList.put("size", new CustomProperty("Platform Size", "1", CustomProperty.RANGE, "5", "1"));
        this.customPropertiesList.put("stayUntilDispelled", new CustomProperty("Stay until dispelled", "inactive", CustomProperty.SELECT));
        this.shortName = "Platform";
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.name = "Mysterious ability";
        setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public void computeCost() {
        super.computeCost();

        int size = Integer.parseInt(this.customPropertiesList.get("size").value);

        // Each size step beyond 1 adds 10: size 1 costs baseEnergyCost, size 5 costs the base plus
        // 40.
        float sizeCost = (10 * (size-1));
        this.energyCost = this.baseEnergyCost + sizeCost;
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);

        this.isRunning = true;
        // The property is read as seconds, possibly fractional, and truncated to ticks: 3 gives 60
        // ticks, 2.5 gives 50.
        this.timeToLiveInTicks = (int) (20 * (Float.valueOf(customPropertiesList.get("timeToLive").value)));
        this.size = Integer.parseInt(this.customPropertiesList.get("size").value);
        this.stayUntilDispelled = this.customPropertiesList.get("stayUntilDispelled").value.equals("active");

        AirPlatformBase base = new AirPlatformBase(ModEntityTypes.AIR_PLATFORM_BASE.get(), level);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(base);
        width.setScaleTickDelay(0);
        // Only the width is scaled, straight to the size value.
        width.setTargetScale(this.size);

        Vec3 lookAngle = this.player.m_20154_();
        // Dropping the Y part and normalising keeps only the horizontal facing; looking straight
        // down leaves a zero vector, so the platform then sits directly under the player.
        lookAngle = new Vec3(lookAngle.m_7096_(), 0, lookAngle.m_7094_());
        lookAngle = lookAngle.m_82541_();
        // Scaled to half the platform width, so size 2 shifts it one block ahead and size 5 two
        // and a half.
        lookAngle = lookAngle.m_82490_(this.size/2f);

        Vec3 platformPos = this.player.m_20182_();
        // Lowered by the platform's own bounding box height so its top lines up with the player's
        // feet.
        platformPos = platformPos.m_82520_(0, -base.m_20191_().m_82376_(), 0);
        platformPos = platformPos.m_82549_(lookAngle);

        base.m_146884_(platformPos);
        base.setTitanAbility(this);
        abilityEntities.put("platform", base);
        level.m_7967_(base);

        return this;
    }

    @Override
    public void tick() {
        super.tick();

        if(hasCompleted) {
            return;
        }

        // Platforms set to stay never time out and their counter stops, so only interaction or
        // another call to prepareForRemoval ends them.
        if(stayUntilDispelled) return;

        // With 60 ticks of lifetime, removal is requested when tickCount reaches 61.
        if(tickCount > timeToLiveInTicks) {
            this.prepareForRemoval();
        }

        tickCount++;
    }

    @Override
    public CompoundTag serializeAsNbt(boolean withSteps) {
        CompoundTag serializedStep = super.serializeAsNbt(false);
        if(isRunnableInstance) {
            serializedStep.m_128405_("timeToLive", timeToLiveInTicks);
            serializedStep.m_128405_("tickCount", tickCount);
            serializedStep.m_128405_("size", size);
            serializedStep.m_128379_("stayUntilDispelled", stayUntilDispelled);
        }

        return serializedStep;
    }

    @Override
    public void readFromNbt(CompoundTag stepNbt, ServerLevel level) {
        if(!isRunnableInstance) return;

        // Each key is optional: a missing key leaves the field at its current value instead of
        // resetting it to 0 or false.
        if(stepNbt.m_128441_("timeToLive")) {
            timeToLiveInTicks = stepNbt.m_128451_("timeToLive");
        }
        if(stepNbt.m_128441_("tickCount")) {
            tickCount = stepNbt.m_128451_("tickCount");
        }
        if(stepNbt.m_128441_("size")) {
            size = stepNbt.m_128451_("size");
        }
        if(stepNbt.m_128441_("stayUntilDispelled")) {
            stayUntilDispelled = stepNbt.m_128471_("stayUntilDispelled");
        }
    }

    @Override
    public void prepareForRemoval() {
        super.prepareForRemoval();
    }

    @Override
    public void onInputWhileRunning(Titan titan, HitResult result, ServerLevel level, ServerPlayer player) {
        super.onInputWhileRunning(titan, result, level, player);
    }

    @Override
    public void onPlayerInteract(Player player, InteractionHand hand, AbstractTitanAbilityEntity entity) {
        super.onPlayerInteract(player, hand, entity);
        // Any interaction with the platform entity ends the ability, after the base handler has
        // run.
        prepareForRemoval();
    }
}
