/*
 * Renders the AirTitan with GeckoLib and keeps an energy crystal layer in step with the titan.
 * Before each frame, render checks hasCrystal. It adds a TitanEnergyCrystalLayerRenderer when a
 * crystal is present and no such layer exists, and removes the found layer when the crystal is
 * gone. The rest of the drawing, texture and render type choice is left to the superclass, apart
 * from a call to m_85841_ on the pose stack.
 */
package com.draterel.ars_titans.entity.client.air_titan;

import com.draterel.ars_titans.entity.client.cosmetics.TitanEnergyCrystalLayerRenderer;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

public class AirTitanRenderer extends GeoEntityRenderer<AirTitan> {
    /**
     * Keeps the provider context passed to the constructor.
     */
    EntityRendererProvider.Context renderManager;
    public AirTitanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AirTitanModel());
        this.renderManager = renderManager;
        // Sets the inherited field f_114477_ to 0.3f, where AirTitanAuraRenderer uses 0f.
        this.f_114477_ = 0.3f;
    }
    @NotNull @Override public ResourceLocation getTextureLocation(AirTitan entity) {
        // Same path as AirTitanModel.getTextureResource, so the two must be changed together.
        return new ResourceLocation("ars_titans","textures/entity/air_titan/air-titan-v3-texture.png");
    }

    @Override
    public RenderType getRenderType(AirTitan animatable, float partialTick, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        poseStack.m_85841_(1, 1, 1);
        return super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }

    @Override
    public void render(@NotNull AirTitan entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        // Runs before super.render, so the layer list already matches the crystal state for the
        // frame being drawn, not only for the next one.
        addEnergyCrystalIfNecessary(entity);
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Works on any Titan that is also IAnimatable. The loop keeps the last matching layer, so if
     * several crystal layers were present, one call would remove only that last one. For example,
     * when the crystal is lost while the layer sits at index 2, layerRenderers.remove(2) drops it.
     * When a crystal is present and a layer is already found, nothing changes, so repeated frames
     * never add a second layer.
     */
    private <T extends Titan & IAnimatable> void addEnergyCrystalIfNecessary(T titan){
        boolean hasCrystal = titan.hasCrystal();
        int foundLayerIndex = -1;
        GeoLayerRenderer<?> foundLayer = null;
        for (int i = 0; i < this.layerRenderers.size(); i++) {
            if (this.layerRenderers.get(i) instanceof TitanEnergyCrystalLayerRenderer<?> rend){
                foundLayer = rend;
                foundLayerIndex = i;
            }

        }
        if (hasCrystal){
            if (foundLayer == null) {
                this.addLayer(new TitanEnergyCrystalLayerRenderer<>(this));
            }
        }else {

            if (foundLayer != null) {
                this.layerRenderers.remove(foundLayerIndex);
            }
        }
    }

}
