/*
 * Supplies GeckoLib with the geometry, texture and animation locations for the ice titan wand, all
 * in the "ars_titans" namespace. Each getter ignores its argument, so every wand stack shares one
 * set of assets, built as a new ResourceLocation on each call.
 */
package com.draterel.ars_titans.item.client.ice_titan;

import com.draterel.ars_titans.item.wands.IceTitanWand;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class IceTitanWandModel extends AnimatedGeoModel<IceTitanWand> {

    @Override
    public ResourceLocation getModelResource(IceTitanWand object) {
        return new ResourceLocation("ars_titans", "geo/ice_titan/ice-titan-wand.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IceTitanWand object) {
        return new ResourceLocation("ars_titans", "textures/item/wands/ice-titan-wand-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IceTitanWand animatable) {
        return new ResourceLocation("ars_titans", "animations/ice_titan/ice-titan-wand.animation.json");
    }
}
