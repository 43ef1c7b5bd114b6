/*
 * Draws AirPlatformBase entities through GeckoLib's projectile renderer, backed by a fresh
 * AirPlatformBaseModel that supplies geometry and animation paths. The constructor sets the
 * inherited field f_114477_ to zero. The texture lookup repeats the model's texture path, so the
 * two strings have to be changed together if the texture file moves.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirPlatformBase;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class AirPlatformBaseRenderer extends GeoProjectilesRenderer<AirPlatformBase> {
    public AirPlatformBaseRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AirPlatformBaseModel());
        // Assigned after super() so this value replaces whatever the parent constructor set.
        this.f_114477_ = 0f;
    }

    /**
     * Returns the same path as AirPlatformBaseModel.getTextureResource, keeping both lookups on
     * one texture.
     */
    @Override
    public @NotNull ResourceLocation m_5478_(AirPlatformBase animatable) {
        return new ResourceLocation("ars_titans", "textures/entity/air_titan/air-platform-base-texture.png");
    }

    /**
     * Passes every argument through unchanged, so the result is exactly the render type the parent
     * chooses for the given texture.
     */
    @Override
    public RenderType getRenderType(AirPlatformBase animatable, float partialTick, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        return super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }
}
