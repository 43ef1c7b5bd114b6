/*
 * Renders EarthTitanBaseDrill entities with GeckoLib's projectile renderer backed by an
 * EarthTitanBaseDrillModel. The constructor sets the inherited f_114477_ to zero. The texture
 * lookup repeats the model's texture path. Each render-type lookup first calls m_85841_ with 1.0,
 * 1.0, 1.0 on the incoming pose stack and then defers to the parent.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseDrill;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class EarthTitanBaseDrillRenderer extends GeoProjectilesRenderer<EarthTitanBaseDrill> {
    public EarthTitanBaseDrillRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new EarthTitanBaseDrillModel());
        // Assigned after super() so this value wins over the parent constructor's.
        this.f_114477_ = 0f;
    }

    /**
     * Same path as EarthTitanBaseDrillModel.getTextureResource; change both together.
     */
    @Override
    public @NotNull ResourceLocation m_5478_(EarthTitanBaseDrill animatable) {
        return new ResourceLocation("ars_titans", "textures/entity/earth_titan/earth-titan-drill-base-texture.png");
    }

    @Override
    public RenderType getRenderType(EarthTitanBaseDrill animatable, float partialTick, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        // Runs on the caller's pose stack before delegating, so its effect carries into the rest
        // of the caller's render pass.
        poseStack.m_85841_(1.0F, 1.0F, 1.0F);
        return super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }
}
