/*
 * Tells GeckoLib which geometry, texture and animation files to use for IceWave, all fixed paths
 * in the ice_titan folders. Every wave shares these resources because the entity argument is not
 * read.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.IceWave;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class IceWaveModel extends AnimatedGeoModel<IceWave> {
    @Override
    public ResourceLocation getModelResource(IceWave object) {
        return new ResourceLocation("ars_titans", "geo/ice_titan/ice-wave.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IceWave object) {
        return new ResourceLocation("ars_titans", "textures/entity/ice_titan/ice-wave-texture.png");
    }

    /**
     * Every animation the wave plays must be defined in this file.
     */
    @Override
    public ResourceLocation getAnimationResource(IceWave animatable) {
        return new ResourceLocation("ars_titans", "animations/ice_titan/ice-wave.animation.json");
    }
}
