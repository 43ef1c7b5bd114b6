/*
 * Supplies GeckoLib with the geometry, texture and animation resources for the energy crystal
 * item. It returns the same paths whatever instance is passed in. The animation file it names
 * belongs to the earth titan instead of being one of its own.
 */
package com.draterel.ars_titans.entity.client.cosmetics;

import com.draterel.ars_titans.item.titan_items.TitanEnergyCrystal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TitanEnergyCrystalModel extends AnimatedGeoModel<TitanEnergyCrystal> {
    @Override
    public ResourceLocation getModelResource(TitanEnergyCrystal object) {
        return new ResourceLocation("ars_titans", "geo/cosmetics/titan-energy-crystal.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TitanEnergyCrystal object) {
        return new ResourceLocation("ars_titans", "textures/item/titan-items/titan-energy-crystal-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TitanEnergyCrystal animatable) {
        // Points at the earth titan's animation file, so renaming or moving that file also affects
        // the crystal.
        return new ResourceLocation("ars_titans", "animations/earth_titan/earth-titan.animation.json");
    }

    @Override
    public void setCustomAnimations(TitanEnergyCrystal animatable, int instanceId, AnimationEvent animationEvent) {
        // Adds nothing beyond the base class's behaviour.
        super.setCustomAnimations(animatable, instanceId, animationEvent);

    }
}
