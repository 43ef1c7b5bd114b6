/*
 * Tells GeckoLib which geometry, texture and animation files to use for every
 * AirTitanBasicProjectile. All three are fixed paths under the "ars_titans" namespace, and
 * AirTitanBasicProjectileRenderer is the only class shown that uses this model.
 */
package com.draterel.ars_titans.entity.client.air_titan;

import com.draterel.ars_titans.entity.custom.air_titan.AirTitanBasicProjectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AirTitanBasicProjectileModel extends AnimatedGeoModel<AirTitanBasicProjectile> {
    @Override
    public ResourceLocation getModelResource(AirTitanBasicProjectile object) {
        return new ResourceLocation("ars_titans", "geo/air_titan/air-titan-v2-basic-projectile.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AirTitanBasicProjectile object) {
        return new ResourceLocation("ars_titans", "textures/entity/air_titan/air-titan-v2-basic-projectile-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AirTitanBasicProjectile animatable) {
        // The animation file must animate bones that exist in the geometry file above, or GeckoLib
        // finds nothing to move.
        return new ResourceLocation("ars_titans", "animations/air_titan/air-titan-v2-basic-projectile.animation.json");
    }
}
