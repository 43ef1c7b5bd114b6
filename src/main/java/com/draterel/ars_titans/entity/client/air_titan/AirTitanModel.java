/*
 * Gives GeckoLib the AirTitan's geometry, texture and animations. After each animation pass it
 * adjusts two bones by hand. The "aura" bone is shown only while the entity reports its air aura
 * running, and the "eye" bone turns to follow the head's pitch and yaw, converted from degrees to
 * radians.
 */
package com.draterel.ars_titans.entity.client.air_titan;

import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

public class AirTitanModel extends AnimatedGeoModel<AirTitan> {
    /**
     * Names the aura geometry file that AirTitanAuraModel also loads, not the titan's own v3
     * geometry.
     */
    public static final ResourceLocation HAT_LOCATION = new ResourceLocation("ars_titans", "geo/air_titan/air-titan-v2-aura.geo.json");

    @Override
    public ResourceLocation getModelResource(AirTitan object) {
        return new ResourceLocation("ars_titans", "geo/air_titan/air-titan-v3.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AirTitan object) {

        return new ResourceLocation("ars_titans", "textures/entity/air_titan/air-titan-v3-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AirTitan animatable) {
        // Version 2 animations run on the v3 geometry, so bone names used here, including "eye"
        // and "aura", must exist in the v3 file.
        return new ResourceLocation("ars_titans", "animations/air_titan/air-titan-v2.animation.json");
    }

    @Override
    public void setCustomAnimations(AirTitan entity, int uniqueID, AnimationEvent customPredicate) {
        // The superclass applies the keyframed animation first; the bone changes below come after
        // it so they are not overwritten for this frame.
        super.setCustomAnimations(entity, uniqueID, customPredicate);

        IBone eye = this.getAnimationProcessor().getBone("eye");
        // Assumes the event always carries at least one EntityModelData; if the list were empty,
        // get(0) would throw.
        EntityModelData extraData = (EntityModelData) customPredicate.getExtraDataOfType(EntityModelData.class).get(0);
        IBone aura = this.getAnimationProcessor().getBone("aura");
        // Unlike eye, aura is not null-checked, so the geometry must contain a bone named "aura".
        // Both setHidden flags take the same value, so a running aura makes both false.
        aura.setHidden(!entity.getAirAuraRunning(), !entity.getAirAuraRunning());

        if (eye != null) {
            // Converts degrees to radians; for example, a headPitch of 90 becomes 90 × π/180 ≈
            // 1.571.
            eye.setRotationX(extraData.headPitch * ((float)Math.PI / 180F));
            eye.setRotationY(extraData.netHeadYaw * ((float)Math.PI / 180F));
        }
    }
}
