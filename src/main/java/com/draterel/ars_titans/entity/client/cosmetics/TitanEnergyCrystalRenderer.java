/*
 * Renders the energy crystal as a GeckoLib item through TitanEnergyCrystalModel; the layer
 * renderer creates one of these and calls its render with a model it has looked up.
 */
package com.draterel.ars_titans.entity.client.cosmetics;

import com.draterel.ars_titans.item.titan_items.TitanEnergyCrystal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class TitanEnergyCrystalRenderer extends GeoItemRenderer<TitanEnergyCrystal> {

    public TitanEnergyCrystalRenderer() {
        super(new TitanEnergyCrystalModel());
    }

    @Override
    public ResourceLocation getTextureLocation(TitanEnergyCrystal animatable) {
        // Same texture path as the model's getTextureResource and the layer's LAYER constant.
        return new ResourceLocation("ars_titans", "textures/item/titan-items/titan-energy-crystal-texture.png");
    }

}
