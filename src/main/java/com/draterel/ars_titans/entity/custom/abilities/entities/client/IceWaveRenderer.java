/*
 * Renders IceWave entities through GeckoLib's projectile renderer using an IceWaveModel. The
 * constructor sets the inherited f_114477_ to zero, and the texture lookup returns the same path
 * as the model. The render-type hook forwards everything to the parent and changes nothing.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.client;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.IceWave;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class IceWaveRenderer extends GeoProjectilesRenderer<IceWave> {
    public IceWaveRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IceWaveModel());
        // Set after super() so it replaces the parent's assignment.
        this.f_114477_ = 0f;
    }

    /**
     * Must match IceWaveModel.getTextureResource, or the two lookups would point at different
     * files.
     */
    @Override
    public @NotNull ResourceLocation m_5478_(IceWave animatable) {
        return new ResourceLocation("ars_titans", "textures/entity/ice_titan/ice-wave-texture.png");
    }

    /**
     * All arguments go to the parent unchanged, so the render type is the parent's choice.
     */
    @Override
    public RenderType getRenderType(IceWave animatable, float partialTick, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        return super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }
}
