/*
 * GeckoLib item renderer for the earth titan wand, built on EarthTitanWandModel; its texture
 * override returns the same path that the model reports.
 */
package com.draterel.ars_titans.item.client.earth_titan;

import com.draterel.ars_titans.item.wands.EarthTitanWand;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class EarthTitanWandRenderer extends GeoItemRenderer<EarthTitanWand> {

    public EarthTitanWandRenderer() {
        super(new EarthTitanWandModel());
    }

    @Override
    public ResourceLocation getTextureLocation(EarthTitanWand animatable) {
        return new ResourceLocation("ars_titans", "textures/item/wands/earth-titan-wand.png");
    }
}
