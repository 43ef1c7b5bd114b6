/*
 * Sends ice wave entities out from the player's start position, one every intervalBetweenLayers
 * ticks, each layer larger and further out than the last. startAbility captures the direction,
 * origin and damage once, and tick spawns the layers and ends the ability after timeToLiveInTicks.
 * onEntityEvent damages entities reported inside a layer. serializeAsNbt writes all runtime state
 * and readFromNbt reads it back, so a reloaded wave continues with its remaining layers.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.IceWave;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class IceWaveAbility extends TitanAbility {
    // Static properties
    final int intervalBetweenLayers = 10;
    final int iceWaveModelWidth = 2;
    /**
     * Distance of the first layer, and the step factor for later layers.
     */
    final int offsetFromPlayer = 2;
    /**
     * Added to currentWaveScale after each layer, so layer scales run 1, 2, 3, 4.
     */
    final float layerScale = 1.0F;

    // Ability settings
    int waveLength = 1;
    /**
     * Overwritten in startAbility to 120.
     */
    int timeToLiveInTicks = 30;
    int tickCount = 0;

    // Runtime state
    int iceLayersRemaining = 4;
    /**
     * Distance of the next layer along waveDirection; the four layers land at 2, 4, 8 and 14
     * because each step adds offsetFromPlayer times the current scale.
     */
    float currentLayerPos = offsetFromPlayer;
    float currentWaveScale = 1.0F;
    /**
     * Set once in startAbility and never changed in tick, so the wave keeps its start-time
     * direction and origin while the player moves.
     */
    Vec3 waveDirection = new Vec3(0, 0, 0);
    Vec3 initialPlayerPosition = new Vec3(0, 0, 0);
    float rotation = 0.0F;
    /**
     * Replaced in startAbility by a third of the titan's attribute value, or by 6.0 when the
     * attribute instance is null.
     */
    double waveDamage = 5.0;


    /**
     * No custom properties; all settings are fixed in fields or set in startAbility.
     */
    public IceWaveAbility(String name, String description) {
        this.id = TitanAbilityFactory.ICE_WAVE;
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.shortName = "Ice Wave";
        this.name = name;
        this.setDescription(description);
    }

    public IceWaveAbility() {
        this.id = TitanAbilityFactory.ICE_WAVE;
        this.abilityType = TitanAbility.ABILITY_TYPE_MULTIPLE;
        this.shortName = "Ice Wave";
        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, net.minecraft.server.level.ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);

        this.isRunning = true;

        // Setup wave
        this.timeToLiveInTicks = iceLayersRemaining * intervalBetweenLayers + 60 + 20;
        // The lifetime above reads iceLayersRemaining before it is reset here, at its default 4: 4
        // * 10 + 60 + 20 = 120 ticks.
        this.waveLength = 4;
        this.iceLayersRemaining = waveLength;
        this.rotation = player.m_6080_();
        this.waveDirection = this.player.m_20154_();
        this.initialPlayerPosition = this.player.m_20182_();
        AttributeInstance attackDmg = this.titan.m_21051_(Attributes.f_22281_);
        // For an attack value of 30, each hit deals 10 damage.
        this.waveDamage = attackDmg != null ? attackDmg.m_22135_() / 3.0 : 6.0;

        return this;
    }

    @Override
    public void tick() {
        super.tick();

        if (!hasCompleted) {
            // Summon ice wave
            if (iceLayersRemaining > 0 && tickCount % intervalBetweenLayers == 0) {
                IceWave iceWave = new IceWave(ModEntityTypes.ICE_WAVE.get(), this.level);

                // Handle width/height scale change
                ScaleData waveWidth = ScaleTypes.WIDTH.getScaleData(iceWave);
                ScaleData waveHeight = ScaleTypes.HEIGHT.getScaleData(iceWave);

                waveWidth.setScaleTickDelay(0);
                // Width and height get the same scale with no tick delay, so each layer appears at
                // its final size.
                waveWidth.setTargetScale(currentWaveScale);
                waveHeight.setScaleTickDelay(0);
                waveHeight.setTargetScale(currentWaveScale);

                // Handle pos
                Vec3 layerOffset = this.waveDirection.m_82541_().m_82490_(currentLayerPos);

                // The offset is measured from initialPlayerPosition, not from where the player is
                // now.
                Vec3 iceWavePos = this.initialPlayerPosition.m_82549_(layerOffset);

                iceWave.isProjectile = true;
                iceWave.m_146884_(iceWavePos);
                iceWave.m_6686_(waveDirection.f_82479_, waveDirection.f_82480_, waveDirection.f_82481_, 0.001F, 0.0F);
                iceWave.setTitanAbility(this);
                // The key uses the count before the decrement, giving iceWave4 down to iceWave1,
                // so each layer gets its own entry.
                this.abilityEntities.put("iceWave" + iceLayersRemaining, iceWave);

                // Summon actual ice wave
                this.level.m_7967_(iceWave);

                // Update settings
                currentLayerPos += offsetFromPlayer * currentWaveScale;
                // The position step above uses the scale before this increment: after the first
                // layer the position goes from 2 to 4 and the scale from 1 to 2.
                currentWaveScale += layerScale;
                iceLayersRemaining -= 1;
            }

            // With 120 ticks, removal happens when tickCount reaches 121, well after the last
            // layer at tick 30.
            if (tickCount > timeToLiveInTicks) {
                prepareForRemoval();
            }

            tickCount++;
        }
    }

    @Override
    public CompoundTag serializeAsNbt(boolean withSteps) {
        // withSteps is not forwarded to the parent.
        CompoundTag serializedStep = super.serializeAsNbt(false);

        // Written only for runnable instances, matching the early return in readFromNbt.
        if (isRunnableInstance) {
            serializedStep.m_128405_("timeToLive", this.timeToLiveInTicks);
            serializedStep.m_128405_("tickCount", this.tickCount);
            serializedStep.m_128405_("waveLength", this.waveLength);
            serializedStep.m_128405_("iceLayersRemaining", this.iceLayersRemaining);
            serializedStep.m_128350_("currentLayerPos", this.currentLayerPos);
            serializedStep.m_128350_("currentWaveScale", this.currentWaveScale);
            // Vectors are stored as strings through serializeVec3 and read back with
            // deserializeVec3.
            serializedStep.m_128359_("waveDirection", serializeVec3(this.waveDirection));
            serializedStep.m_128359_("initialPlayerPosition", serializeVec3(this.initialPlayerPosition));
            serializedStep.m_128350_("rotation", this.rotation);
            serializedStep.m_128347_("waveDamage", this.waveDamage);
        }

        return serializedStep;
    }

    @Override
    public void readFromNbt(CompoundTag stepNbt, ServerLevel level) {
        // Only deserialize this ability if this instance has been marked as a runnable instance.
        if (!isRunnableInstance) {
            return;
        }

        // Each key is checked first, so a missing key keeps the field's current value.
        if (stepNbt.m_128441_("timeToLive")) this.timeToLiveInTicks = stepNbt.m_128451_("timeToLive");
        if (stepNbt.m_128441_("tickCount")) this.tickCount = stepNbt.m_128451_("tickCount");
        if (stepNbt.m_128441_("waveLength")) this.waveLength = stepNbt.m_128451_("waveLength");
        if (stepNbt.m_128441_("iceLayersRemaining")) this.iceLayersRemaining = stepNbt.m_128451_("iceLayersRemaining");
        if (stepNbt.m_128441_("currentLayerPos")) this.currentLayerPos = stepNbt.m_128451_("currentLayerPos");
        if (stepNbt.m_128441_("currentWaveScale")) this.currentWaveScale = stepNbt.m_128451_("currentWaveScale");
        if (stepNbt.m_128441_("waveDirection")) this.waveDirection = deserializeVec3(stepNbt.m_128461_("waveDirection"));
        if (stepNbt.m_128441_("initialPlayerPosition")) this.initialPlayerPosition = deserializeVec3(stepNbt.m_128461_("initialPlayerPosition"));
        if (stepNbt.m_128441_("rotation")) this.rotation = stepNbt.m_128457_("rotation");
        if (stepNbt.m_128441_("waveDamage")) this.waveDamage = stepNbt.m_128459_("waveDamage");
    }

    @Override
    public void prepareForRemoval() {
        super.prepareForRemoval();
    }

    /**
     * Unlike the channeled abilities, input while running does not end the wave; it only runs the
     * parent handling.
     */
    @Override
    public void onInputWhileRunning(Titan titan, HitResult result, ServerLevel level, ServerPlayer player) {
        super.onInputWhileRunning(titan, result, level, player);
    }

    @Override
    public void onPlayerInteract(Player player, InteractionHand hand, AbstractTitanAbilityEntity entity) {
        super.onPlayerInteract(player, hand, entity);
    }

    @Override
    public void onEntityEvent(String eventName, Entity entity) {
        super.onEntityEvent(eventName, entity);

        // Every such event from any layer applies waveDamage with DamageSource.f_19319_; nothing
        // here limits repeat hits on the same entity.
        if (eventName.equals("entityInsideCircle")) {
            entity.m_6469_(DamageSource.f_19319_, (float) waveDamage);
        }
    }
}
