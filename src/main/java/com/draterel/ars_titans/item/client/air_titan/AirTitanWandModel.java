/*
 * Gives GeckoLib the geometry, texture and animation file locations for the air titan wand, all in
 * the ars_titans namespace. Each method ignores its argument, so every wand instance uses the same
 * three files.
 */
package com.draterel.ars_titans.item.client.air_titan;

import com.draterel.ars_titans.item.wands.AirTitanWand;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AirTitanWandModel extends AnimatedGeoModel<AirTitanWand> {

    @Override
    public ResourceLocation getModelResource(AirTitanWand object) {
        return new ResourceLocation("ars_titans", "geo/air_titan/air_titan_wand.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AirTitanWand object) {
        return new ResourceLocation("ars_titans", "textures/item/wands/air-titan-wand-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AirTitanWand animatable) {
        return new ResourceLocation("ars_titans", "animations/air_titan/air-titan-wand.animation.json");
    }
}
