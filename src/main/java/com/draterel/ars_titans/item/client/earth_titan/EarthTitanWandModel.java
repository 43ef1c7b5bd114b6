/*
 * Gives GeckoLib the geometry, texture and animation file locations for the earth titan wand in
 * the ars_titans namespace. Because the argument is never read, every wand instance resolves to
 * these same three files.
 */
package com.draterel.ars_titans.item.client.earth_titan;

import com.draterel.ars_titans.item.wands.EarthTitanWand;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class EarthTitanWandModel extends AnimatedGeoModel<EarthTitanWand> {
    @Override
    public ResourceLocation getModelResource(EarthTitanWand object) {
        return new ResourceLocation("ars_titans", "geo/earth_titan/earth-titan-wand.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EarthTitanWand object) {
        return new ResourceLocation("ars_titans", "textures/item/wands/earth-titan-wand.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EarthTitanWand animatable) {
        return new ResourceLocation("ars_titans", "animations/earth_titan/earth-titan-wand.animation.json");
    }
}
