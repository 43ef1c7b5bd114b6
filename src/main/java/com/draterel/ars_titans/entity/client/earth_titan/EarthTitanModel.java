/*
 * Gives GeckoLib the earth titan's fixed geometry, texture and animation paths. After the base
 * animation step, it turns the eye bone to follow the entity's head pitch and yaw.
 */
package com.draterel.ars_titans.entity.client.earth_titan;

import com.draterel.ars_titans.entity.custom.earth_titan.EarthTitan;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

public class EarthTitanModel extends AnimatedGeoModel<EarthTitan> {
    @Override
    public ResourceLocation getModelResource(EarthTitan object) {
        return new ResourceLocation("ars_titans", "geo/earth_titan/earth-titan-v1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EarthTitan object) {
        return new ResourceLocation("ars_titans", "textures/entity/earth_titan/earth-titan-v1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EarthTitan animatable) {
        return new ResourceLocation("ars_titans", "animations/earth_titan/earth-titan.animation.json");
    }

    @Override
    public void setCustomAnimations(EarthTitan animatable, int instanceId, AnimationEvent animationEvent) {
        // Runs the base animation step before the eye is posed, so the rotations set below are the
        // last ones written in this call.
        super.setCustomAnimations(animatable, instanceId, animationEvent);

        // Eye movement
        IBone eye = this.getAnimationProcessor().getBone("eye");

        // Takes the first EntityModelData entry; its headPitch and netHeadYaw are in degrees.
        EntityModelData extraData = (EntityModelData) animationEvent.getExtraDataOfType(EntityModelData.class).get(0);

        // A model without a bone named eye skips the eye turn.
        if (eye != null) {
            // Degrees to radians: a pitch of 45 gives 45 * pi / 180, about 0.785.
            eye.setRotationX(extraData.headPitch * ((float) Math.PI / 180F));
            eye.setRotationY(extraData.netHeadYaw * ((float) Math.PI / 180F));
        }
    }
}
