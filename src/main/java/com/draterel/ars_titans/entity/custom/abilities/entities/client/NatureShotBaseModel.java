/*
 * Tells GeckoLib which geometry, texture and animation files to use for NatureShotBase, each a
 * fixed path. The paths sit in the earth_titan folders rather than a folder of their own. The
 * entity argument is ignored, so every shot shares one set.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.NatureShotBase;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NatureShotBaseModel extends AnimatedGeoModel<NatureShotBase> {
    @Override
    public ResourceLocation getModelResource(NatureShotBase object) {
        return new ResourceLocation("ars_titans", "geo/earth_titan/nature-shot.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NatureShotBase object) {
        return new ResourceLocation("ars_titans", "textures/entity/earth_titan/nature-shot-texture.png");
    }

    /**
     * Every animation the shot plays must be defined in this file.
     */
    @Override
    public ResourceLocation getAnimationResource(NatureShotBase animatable) {
        return new ResourceLocation("ars_titans", "animations/earth_titan/nature-shot.animation.json");
    }

}
