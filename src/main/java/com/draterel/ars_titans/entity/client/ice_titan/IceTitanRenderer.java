/*
 * Renders the ice titan with IceTitanModel and keeps the energy crystal layer in step with the
 * titan's hasCrystal state. Each draw first matches the layer list to that state, adding a new
 * crystal layer or removing the present one, and then lets the base renderer draw. Because this
 * renderer's model is an IceTitanModel, the crystal layer uses its smaller, lower placement here.
 * The two members with generic names cast the plain Entity to IceTitan and route into the typed
 * methods.
 */
package com.draterel.ars_titans.entity.client.ice_titan;

import com.draterel.ars_titans.entity.client.cosmetics.TitanEnergyCrystalLayerRenderer;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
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

public class IceTitanRenderer extends GeoEntityRenderer<IceTitan> {

    public IceTitanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IceTitanModel());
        this.f_114477_ = 0.3f;
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation(IceTitan animatable) {
        return new ResourceLocation("ars_titans", "textures/entity/ice_titan/ice-titan-texture.png");
    }

    @Override
    public RenderType getRenderType(IceTitan animatable, float partialTick, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        // Passes 1 on each axis to the stack before the base class chooses the render type.
        poseStack.m_85841_(1.f, 1.f, 1.f);
        return super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }

    @Override
    public void render(@NotNull IceTitan animatable, float entityYaw, float partialTick, @NotNull
            PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        // The layer list is shared by every titan this renderer draws, so it is matched to this
        // titan's crystal state before the base draw runs its layers.
        this.addEnergyCrystalIfNecessary(animatable);
        super.render(animatable, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private <T extends Titan & IAnimatable> void addEnergyCrystalIfNecessary(T titan){
        boolean hasCrystal = titan.hasCrystal();

        int foundLayerIndex = -1;
        GeoLayerRenderer<?> foundLayer = null;

        // Keeps the last matching layer; with more than one crystal layer present, only that one
        // is removed per call.
        for (int i = 0; i < layerRenderers.size(); i++) {
            if (layerRenderers.get(i) instanceof TitanEnergyCrystalLayerRenderer<?> rend) {
                foundLayer = rend;
                foundLayerIndex = i;
            }
        }

        if(hasCrystal) {
            // A re-added layer is a new instance, so its bob angle starts again from 0.
            if (foundLayer == null)
                addLayer(new TitanEnergyCrystalLayerRenderer<>(this));
        }else{
            // Example: with layers [crystal] and hasCrystal false, index 0 is removed; a later
            // draw with hasCrystal true adds a layer back.
            if (foundLayer != null)
                layerRenderers.remove(foundLayerIndex);
        }
    }


    @NotNull
    public ResourceLocation m_5478_(Entity entity) {
        // A non-IceTitan argument makes this cast throw ClassCastException.
        return this.getTextureLocation((IceTitan) entity);
    }

    public void m_7392_(@NotNull Entity entity, float entityYaw, float partialTick, @NotNull PoseStack stack, @NotNull MultiBufferSource source, int packedLight) {
        // Same cast, then the typed render above, so the crystal check also runs on this path.
        this.render((IceTitan) entity, entityYaw, partialTick, stack, source, packedLight);
    }
}
