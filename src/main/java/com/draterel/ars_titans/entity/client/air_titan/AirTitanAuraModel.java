/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for every AirTitanAura,
 * whatever the instance state. AirTitanAuraRenderer builds this model and asks it for these
 * resources while drawing.
 */
package com.draterel.ars_titans.entity.client.air_titan;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirTitanAura;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AirTitanAuraModel extends AnimatedGeoModel<AirTitanAura> {
    @Override
    public ResourceLocation getModelResource(AirTitanAura object) {
        // AirTitanModel.HAT_LOCATION names this same geometry file.
        return new ResourceLocation("ars_titans", "geo/air_titan/air-titan-v2-aura.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AirTitanAura object) {
        // Must stay equal to the path AirTitanAuraRenderer.m_5478_ returns, or the two lookups
        // would point at different textures.
        return new ResourceLocation("ars_titans", "textures/entity/air_titan/air-titan-v2-aura-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AirTitanAura animatable) {
        return new ResourceLocation("ars_titans", "animations/air_titan/air-titan-v2-aura.animation.json");
    }
}
