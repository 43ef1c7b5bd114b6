/*
 * Gives GeckoLib the ice titan's fixed geometry, texture and animation paths. After the base
 * animation step, it adjusts three bones from entity state. The shields and weights bones show
 * only while the ice blessing and frost field are running, and the eye bone follows head pitch and
 * yaw.
 */
package com.draterel.ars_titans.entity.client.ice_titan;

import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

public class IceTitanModel extends AnimatedGeoModel<IceTitan> {
    @Override
    public ResourceLocation getModelResource(IceTitan object) {
        return new ResourceLocation("ars_titans", "geo/ice_titan/ice-titan.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IceTitan object) {
        return new ResourceLocation("ars_titans", "textures/entity/ice_titan/ice-titan-texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IceTitan animatable) {
        return new ResourceLocation("ars_titans", "animations/ice_titan/ice-titan.animation.json");
    }

    @Override
    public void setCustomAnimations(IceTitan iceTitan, int instanceId, AnimationEvent animationEvent) {
        super.setCustomAnimations(iceTitan, instanceId, animationEvent);

        IBone eye = this.getAnimationProcessor().getBone("eye");
        EntityModelData extraData = (EntityModelData) animationEvent.getExtraDataOfType(EntityModelData.class).get(0);
        // Unlike eye, these two bones are used without a null check, so the geometry file must
        // contain bones named shields and weights.
        IBone shields = this.getAnimationProcessor().getBone("shields");
        IBone weights = this.getAnimationProcessor().getBone("weights");

        // Both arguments get the negated flag. While the ice blessing runs, setHidden(false,
        // false) shows the shields; when it stops, both become true.
        shields.setHidden(!iceTitan.getIceBlessingRunning(),!iceTitan.getIceBlessingRunning());
        weights.setHidden(!iceTitan.getFrostFieldRunning(),!iceTitan.getFrostFieldRunning());


        if (eye != null) {
            // Degrees converted to radians; for example, a yaw of 90 becomes about 1.571.
            eye.setRotationX(extraData.headPitch * ((float) Math.PI / 180F));
            eye.setRotationY(extraData.netHeadYaw * ((float) Math.PI / 180F));
        }

    }
}
