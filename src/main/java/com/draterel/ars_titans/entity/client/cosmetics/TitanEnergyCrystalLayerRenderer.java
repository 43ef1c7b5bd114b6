/*
 * Draws a floating crystal over a GeckoLib entity model as an extra render layer, using its own
 * item renderer and crystal model. On each render call it places the crystal relative to the host.
 * Size and height depend on whether the host renderer's model is an IceTitanModel, and a sine wave
 * bobs the crystal up and down. The bob angle is held in the layer instance, so every entity drawn
 * through one layer advances the same angle. The titan renderers add and remove this layer before
 * each draw.
 */
package com.draterel.ars_titans.entity.client.cosmetics;

import com.draterel.ars_titans.entity.client.ice_titan.IceTitanModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

public class TitanEnergyCrystalLayerRenderer <T extends Entity & IAnimatable> extends GeoLayerRenderer<T> {

    private static final ResourceLocation LAYER = new ResourceLocation("ars_titans", "textures/item/titan-items/titan-energy-crystal-texture.png");
    private static final ResourceLocation MODEL = new ResourceLocation("ars_titans", "geo/cosmetics/titan-energy-crystal.geo.json");
    /**
     * One item renderer per layer, created in the constructor and reused on every draw; it also
     * supplies the model provider that loads MODEL.
     */
    TitanEnergyCrystalRenderer customRender;

    public TitanEnergyCrystalLayerRenderer(IGeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
        this.customRender = new TitanEnergyCrystalRenderer();
    }


    // Angle driving the crystal's up-and-down bobbing, advanced once per render call
    double sinDeg = 0.0D;

    @Override
    public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entityLivingBaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        final RenderType renderType = RenderType.m_110452_(LAYER);

        matrixStackIn.m_85836_();

        // Half the sine of the angle, so the bob swings between -0.5 and 0.5. At 90 degrees it is
        // 0.5, which gives a height term of 1.5 + 0.25 = 1.75 for the ice titan and 3 + 0.5 = 3.5
        // otherwise.
        double sinValue = Math.sin(Math.toRadians(this.sinDeg)) / 2;

        // The ice titan gets a smaller, lower crystal
        if (entityRenderer.getGeoModelProvider() instanceof IceTitanModel) {
            matrixStackIn.m_85837_(0, (1.5) + sinValue * 0.5, 0);
            matrixStackIn.m_85841_(0.8F, 0.8F, 0.8F);
        } else {
            matrixStackIn.m_85837_(2, (3) + sinValue, 0);
            matrixStackIn.m_85841_(2F, 2F, 2F);
        }

        // Steps one degree per render call, not per game tick. At 360 it wraps to 0, so the angle
        // runs from 0 to 360, and both ends give a sine of zero with no visible jump.
        this.sinDeg = this.sinDeg >= 360 ? 0 : ++this.sinDeg;

        // The model is looked up by the same path that TitanEnergyCrystalModel returns, and LAYER
        // matches its texture, so the three paths must change together.
        GeoModel model = customRender.getGeoModelProvider().getModel(MODEL);

        // Draws with no animatable and with tint and alpha all set to 1, into the buffer for the
        // layer's render type.
        customRender.render(model, null, partialTicks, renderType, matrixStackIn, bufferIn, bufferIn.m_6299_(renderType), packedLightIn, OverlayTexture.f_118083_,
                1,1,1,1);

        // Pairs with the stack call at the top of render; the two must stay balanced around the
        // crystal's transforms.
        matrixStackIn.m_85849_();
    }

}
