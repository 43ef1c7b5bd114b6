/*
 * Draws the icicle projectile through GeckoLib's projectile renderer, backed by a new
 * IcicleProjectileModel that supplies its resources and animation.
 */
package com.draterel.ars_titans.entity.client.ice_titan;

import com.draterel.ars_titans.entity.custom.ice_titan.IcicleProjectile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class IcicleProjectileRenderer extends GeoProjectilesRenderer<IcicleProjectile> {

    public IcicleProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IcicleProjectileModel());
    }
}
