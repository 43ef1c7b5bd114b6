/*
 * GeckoLib item renderer for the air titan wand, built on AirTitanWandModel; its texture override
 * returns the same path that the model supplies.
 */
package com.draterel.ars_titans.item.client.air_titan;

import com.draterel.ars_titans.item.wands.AirTitanWand;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class AirTitanWandRenderer extends GeoItemRenderer<AirTitanWand> {

    public AirTitanWandRenderer() {
        super(new AirTitanWandModel());
    }

    @Override
    public ResourceLocation getTextureLocation(AirTitanWand animatable) {
        return new ResourceLocation("ars_titans", "textures/item/wands/air-titan-wand-texture.png");
    }
}
