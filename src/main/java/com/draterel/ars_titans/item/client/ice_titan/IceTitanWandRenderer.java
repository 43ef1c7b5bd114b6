/*
 * Draws the ice titan wand through GeckoLib using IceTitanWandModel. The texture override repeats
 * the model's texture path, so a renamed texture file has to be changed in both places.
 */
package com.draterel.ars_titans.item.client.ice_titan;

import com.draterel.ars_titans.item.wands.IceTitanWand;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class IceTitanWandRenderer extends GeoItemRenderer<IceTitanWand> {
    public IceTitanWandRenderer() {
        super(new IceTitanWandModel());
    }

    @Override
    public ResourceLocation getTextureLocation(IceTitanWand animatable) {
        return new ResourceLocation("ars_titans", "textures/item/wands/ice-titan-wand-texture.png");
    }
}
