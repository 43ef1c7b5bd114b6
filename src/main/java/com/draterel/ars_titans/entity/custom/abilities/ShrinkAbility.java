/*
 * Resizes the player while the ability runs, using Pehkui scale data, and restores normal size
 * when it ends. startAbility reads the "scale" property, divides it by ten and sets that as the
 * target width and height. When the result is above one, it also scales jump, step, motion and
 * reach. Any input while the ability runs calls prepareForRemoval, which resets all six scales and
 * then lets the base class finish the removal.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.custom.Titan;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class ShrinkAbility extends TitanAbility {
    /**
     * Property value divided by ten; only startAbility writes it.
     */
    float scale = 0;

    public ShrinkAbility(String name, String description) {
        super();
        this.id = TitanAbilityFactory.SHRINK_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        // Stored as text with default 10, declared max 30 and min 2, which startAbility turns into
        // 1.0, 3.0 and 0.2.
        customPropertiesList.put("scale", new CustomProperty("Shrink Factor", "10", CustomProperty.RANGE, "30", "2"));
        this.shortName = "Shrink";
        this.name = name;
        this.setDescription(description);
    }

    public ShrinkAbility() {
        super();
        this.id = TitanAbilityFactory.SHRINK_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        customPropertiesList.put("scale", new CustomProperty("Shrink Factor", "10", CustomProperty.RANGE, "30", "2"));
        this.shortName = "Shrink";
        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        // Must run first: it stores this.player, which every scale call below reads.
        super.startAbility(titan, hitResult, level, player);

        isRunning = true;

        // Throws NumberFormatException for non-numeric text; on a loaded instance the saved
        // "scale" property has replaced this constructor default.
        scale = Float.parseFloat(customPropertiesList.get("scale").value);

        scale /= 10;

        ScaleData playerWidth = ScaleTypes.WIDTH.getScaleData(this.player);
        ScaleData playerHeight = ScaleTypes.HEIGHT.getScaleData(this.player);

        // Only enlargement also scales movement: 0.5 just halves the size, while 2.0 also doubles
        // jump, step, motion and reach.
        if (scale > 1) {
            ScaleTypes.JUMP_HEIGHT.getScaleData(this.player).setTargetScale(scale);
            ScaleTypes.STEP_HEIGHT.getScaleData(this.player).setTargetScale(scale);
            ScaleTypes.MOTION.getScaleData(this.player).setTargetScale(scale);
            ScaleTypes.REACH.getScaleData(this.player).setTargetScale(scale);
        }

        playerWidth.setTargetScale(scale);
        playerHeight.setTargetScale(scale);

        return this;
    }

    @Override
    public void tick() {
        super.tick();

    }

    @Override
    public void onInputWhileRunning(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player){
        super.onInputWhileRunning(titan, hitResult, level, player);
        // Input while running ends the ability instead of restarting it.
        prepareForRemoval();
    }

    @Override
    public void prepareForRemoval(){
        // The hasCompleted guard is in super, so these resets run on every call, including
        // repeats.
        if(player != null){
            ScaleTypes.WIDTH.getScaleData(player).resetScale();
            ScaleTypes.HEIGHT.getScaleData(player).resetScale();
            ScaleTypes.JUMP_HEIGHT.getScaleData(player).resetScale();
            ScaleTypes.STEP_HEIGHT.getScaleData(player).resetScale();
            ScaleTypes.REACH.getScaleData(player).resetScale();
            ScaleTypes.MOTION.getScaleData(player).resetScale();
        }

        super.prepareForRemoval();
    }
}
