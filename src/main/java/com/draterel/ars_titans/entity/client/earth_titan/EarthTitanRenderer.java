/*
 * Renders the earth titan with EarthTitanModel and keeps the energy crystal layer in step with the
 * titan's hasCrystal state. Before each draw, render scans the layer list. It adds a new crystal
 * layer when the titan has a crystal and none is present, or removes the present one when it has
 * none. Only then does the base renderer draw the model and its layers. The two members with
 * generic names cast the plain Entity to EarthTitan and route into the typed methods.
 */
package com.draterel.ars_titans.entity.client.earth_titan;

import com.draterel.ars_titans.entity.client.cosmetics.TitanEnergyCrystalLayerRenderer;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.earth_titan.EarthTitan;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

public class EarthTitanRenderer extends GeoEntityRenderer<EarthTitan> { 
    
    public EarthTitanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new EarthTitanModel());
        this.f_114477_ = 0.3f;
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation(EarthTitan animatable) {
        return new ResourceLocation("ars_titans", "textures/entity/earth_titan/earth-titan-v1.png");
    }

    @Override
    public RenderType getRenderType(EarthTitan animatable, float partialTick, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        // Passes 1 on each axis to the stack before the base class chooses the render type.
        poseStack.m_85841_(1.f, 1.f, 1.f);
        return super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }

    @Override
    public void render(@NotNull EarthTitan animatable, float entityYaw, float partialTick, @NotNull
                       PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        // The layer list belongs to the renderer, not to one titan, so it is matched to this
        // titan's crystal state before the base draw runs its layers.
        this.addEnergyCrystalIfNecessary(animatable);
        super.render(animatable, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private <T extends Titan & IAnimatable> void addEnergyCrystalIfNecessary(T titan){
        boolean hasCrystal = titan.hasCrystal();

        int foundLayerIndex = -1;
        GeoLayerRenderer<?> foundLayer = null;

        // Keeps the last matching layer; if more than one crystal layer were present, only that
        // one is removed per call.
        for (int i = 0; i < layerRenderers.size(); i++) {
            if (layerRenderers.get(i) instanceof TitanEnergyCrystalLayerRenderer<?> rend) {
                foundLayer = rend;
                foundLayerIndex = i;
            }
        }

        if(hasCrystal) {
            // Each re-add builds a fresh layer, so its bob angle restarts at 0.
            if (foundLayer == null)
                addLayer(new TitanEnergyCrystalLayerRenderer<>(this));
        }else{
            // Example: with layers [other, crystal] and hasCrystal false, the scan finds index 1
            // and removes it; with no crystal layer, nothing changes.
            if (foundLayer != null)
                layerRenderers.remove(foundLayerIndex);
        }
    }

    @NotNull
    public ResourceLocation m_5478_(Entity entity) {
        // A non-EarthTitan argument makes this cast throw ClassCastException.
        return this.getTextureLocation((EarthTitan) entity);
    }

    public void m_7392_(@NotNull Entity entity, float entityYaw, float partialTick, @NotNull PoseStack stack, @NotNull MultiBufferSource source, int packedLight) {
        // Same cast, then the typed render above, so the crystal check also runs on this path.
        this.render((EarthTitan) entity, entityYaw, partialTick, stack, source, packedLight);
    }
    
}
