/*
 * Tells GeckoLib which geometry, texture and animation files to use for the earth titan's base
 * circle, all fixed paths in the earth_titan folders of the ars_titans namespace. Every
 * EarthTitanBaseCircle instance gets the same resources because the entity argument is not read.
 * The custom-animation hook adds nothing beyond the parent's behaviour.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseCircle;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class EarthTitanBaseCircleModel extends AnimatedGeoModel<EarthTitanBaseCircle> {
    @Override
    public ResourceLocation getModelResource(EarthTitanBaseCircle object) {
        return new ResourceLocation("ars_titans", "geo/earth_titan/earth-titan-base-circle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EarthTitanBaseCircle object) {
        return new ResourceLocation("ars_titans", "textures/entity/earth_titan/earth-titan-base-circle-texture.png");
    }

    /**
     * Any animation the entity asks to play must be defined in this file.
     */
    @Override
    public ResourceLocation getAnimationResource(EarthTitanBaseCircle animatable) {
        return new ResourceLocation("ars_titans", "animations/earth_titan/earth-titan-base-circle.animation.json");
    }

    /**
     * Forwards the same three arguments to the parent and does no extra bone work, so the circle's
     * motion comes only from the animation file above.
     */
    @Override
    public void setCustomAnimations(EarthTitanBaseCircle animatable, int instanceId, AnimationEvent animationEvent) {
        super.setCustomAnimations(animatable, instanceId, animationEvent);
    }

}
