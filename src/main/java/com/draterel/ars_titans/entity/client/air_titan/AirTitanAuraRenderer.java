/*
 * Draws AirTitanAura entities through GeckoLib's projectile renderer using an AirTitanAuraModel.
 * It overrides the texture lookup with the model's fixed texture, and calls m_85841_ on the pose
 * stack before the superclass picks the render type.
 */
package com.draterel.ars_titans.entity.client.air_titan;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirTitanAura;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class AirTitanAuraRenderer extends GeoProjectilesRenderer<AirTitanAura> {
    public AirTitanAuraRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AirTitanAuraModel());
        // Sets the inherited field f_114477_ to 0f; AirTitanRenderer sets the same field to 0.3f
        // for the titan itself.
        this.f_114477_ = 0f;
    }
    @NotNull
    @Override public ResourceLocation m_5478_(AirTitanAura entity) {
        return new ResourceLocation("ars_titans","textures/entity/air_titan/air-titan-v2-aura-texture.png");
    }

    @Override
    public RenderType getRenderType(AirTitanAura animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Calls m_85841_ with 1, 1, 1, as AirTitanRenderer does, and then leaves the render type
        // choice entirely to GeckoLib.
        stack.m_85841_(1, 1, 1);
        return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
    }

}
