/*
 * Gives GeckoLib the icicle projectile's geometry, texture and animation resources. All three are
 * fixed paths under the ice titan folders and ignore the projectile instance passed in.
 */
package com.draterel.ars_titans.entity.client.ice_titan;

import com.draterel.ars_titans.entity.custom.ice_titan.IcicleProjectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class IcicleProjectileModel extends AnimatedGeoModel<IcicleProjectile> {

    @Override
    public ResourceLocation getModelResource(IcicleProjectile object) {
        return new ResourceLocation("ars_titans", "geo/ice_titan/icicle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IcicleProjectile object) {
        return new ResourceLocation("ars_titans", "textures/entity/ice_titan/icicle-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IcicleProjectile animatable) {
        // No setCustomAnimations override exists here, so the icicle moves by the keyframes of
        // this file and the base class alone.
        return new ResourceLocation("ars_titans", "animations/ice_titan/icicle.animation.json");
    }
}
