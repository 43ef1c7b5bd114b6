// Stand-in for software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

import java.util.List;

/** Renders a non-living animatable: runs its controllers (never moving), then draws the model. */
public class GeoProjectilesRenderer<T extends Entity & IAnimatable> extends EntityRenderer<T> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoProjectilesRenderer(EntityRendererProvider.Context renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    @Override public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    @Override public ResourceLocation m_5478_(T animatable) { return modelProvider.getTextureResource(animatable); }

    @Override public ResourceLocation getTextureLocation(T animatable) { return m_5478_(animatable); }

    @Override
    public void m_7392_(T animatable, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        GeoModel model = modelProvider.getModel(modelProvider.getModelResource(animatable));
        poseStack.m_85836_();
        AnimationEvent<T> event = new AnimationEvent<>(animatable, animatable.f_19797_ + partialTick, false, List.of(new EntityModelData()));
        modelProvider.setCustomAnimations(animatable, animatable.m_19879_(), event);
        ResourceLocation texture = m_5478_(animatable);
        RenderType type = getRenderType(animatable, partialTick, poseStack, bufferSource, null, packedLight, texture);
        // The pose is not turned by the projectile's yaw and pitch in this stub, unlike GeckoLib,
        // which rotates by the interpolated angles before drawing.
        render(model, animatable, partialTick, type, poseStack, bufferSource, bufferSource.m_6299_(type), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        poseStack.m_85849_();
    }
}
