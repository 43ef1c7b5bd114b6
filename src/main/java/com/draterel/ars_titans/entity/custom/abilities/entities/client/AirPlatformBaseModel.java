/*
 * Tells GeckoLib which geometry, texture and animation files to use for AirPlatformBase, each as a
 * fixed path under the ars_titans namespace. The entity argument is ignored, so every platform
 * instance shares the same three resources.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirPlatformBase;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AirPlatformBaseModel extends AnimatedGeoModel<AirPlatformBase> {
    /**
     * Resolved under assets/ars_titans/geo, so renaming or moving the geometry file means editing
     * this string.
     */
    @Override
    public ResourceLocation getModelResource(AirPlatformBase object) {
        return new ResourceLocation("ars_titans", "geo/air_titan/air-platform-base.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AirPlatformBase object) {
        return new ResourceLocation("ars_titans", "textures/entity/air_titan/air-platform-base-texture.png");
    }

    /**
     * The animation names the entity plays must exist in this file.
     */
    @Override
    public ResourceLocation getAnimationResource(AirPlatformBase animatable) {
        return new ResourceLocation("ars_titans", "animations/air_titan/air-platform-base.animation.json");
    }

}
