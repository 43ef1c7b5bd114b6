/*
 * Renders AirTitanBasicProjectile through GeckoLib's projectile renderer, with only the model
 * supplied and all other behaviour inherited.
 */
package com.draterel.ars_titans.entity.client.air_titan;

import com.draterel.ars_titans.entity.custom.air_titan.AirTitanBasicProjectile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class AirTitanBasicProjectileRenderer extends GeoProjectilesRenderer<AirTitanBasicProjectile> {
    public AirTitanBasicProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AirTitanBasicProjectileModel());
    }
}
