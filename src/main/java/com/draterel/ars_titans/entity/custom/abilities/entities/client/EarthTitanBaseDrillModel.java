/*
 * Tells GeckoLib which geometry, texture and animation files to use for the earth titan's drill
 * base, each a fixed path in the earth_titan folders. The entity argument is never read, so all
 * EarthTitanBaseDrill instances share these resources.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseDrill;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class EarthTitanBaseDrillModel extends AnimatedGeoModel<EarthTitanBaseDrill> {
    @Override
    public ResourceLocation getModelResource(EarthTitanBaseDrill object) {
        return new ResourceLocation("ars_titans", "geo/earth_titan/earth-titan-drill-base.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EarthTitanBaseDrill object) {
        return new ResourceLocation("ars_titans", "textures/entity/earth_titan/earth-titan-drill-base-texture.png");
    }

    /**
     * Every animation the drill plays must be defined in this file.
     */
    @Override
    public ResourceLocation getAnimationResource(EarthTitanBaseDrill animatable) {
        return new ResourceLocation("ars_titans", "animations/earth_titan/earth-titan-drill-base.animation.json");
    }

}
