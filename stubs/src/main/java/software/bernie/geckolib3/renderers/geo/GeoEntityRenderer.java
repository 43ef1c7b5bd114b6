// Stand-in for software.bernie.geckolib3.renderers.geo.GeoEntityRenderer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a living animatable: runs its controllers (isMoving when the horizontal limb swing from its motion
 * passes 0.15), lets the model adjust bones, draws the model, then each layer. It takes any Entity under the
 * Minecraft names (m_5478_, m_7392_), as the mod's subclasses do, and the typed entity under GeckoLib's.
 */
@SuppressWarnings("unchecked")
public abstract class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<Entity> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;
    protected final List<GeoLayerRenderer<T>> layerRenderers = new ArrayList<>();

    protected GeoEntityRenderer(EntityRendererProvider.Context renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    @Override public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    public final boolean addLayer(GeoLayerRenderer<T> layer) { return layerRenderers.add(layer); }

    @Override public ResourceLocation getTextureLocation(T animatable) { return modelProvider.getTextureResource(animatable); }

    @Override public ResourceLocation m_5478_(Entity entity) { return getTextureLocation((T) entity); }

    @Override
    public void m_7392_(Entity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        render((T) entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public void render(T animatable, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        Vec3 motion = animatable.m_20184_();
        // In this stub the amount is horizontal speed times four, capped at 1; GeckoLib reads the
        // entity's walk animation speed instead.
        float limbSwingAmount = (float) Math.min(1, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 4);
        float ageInTicks = animatable.f_19797_ + partialTick;
        EntityModelData data = new EntityModelData();
        data.headPitch = animatable.getXRot();
        float yaw = animatable.m_6080_() - animatable.f_20883_;
        data.netHeadYaw = yaw - 360 * Math.round(yaw / 360);
        GeoModel model = modelProvider.getModel(modelProvider.getModelResource(animatable));
        AnimationEvent<T> event = new AnimationEvent<>(animatable, ageInTicks, limbSwingAmount > 0.15f, List.of(data));
        modelProvider.setCustomAnimations(animatable, animatable.m_19879_(), event);
        ResourceLocation texture = m_5478_(animatable);
        RenderType type = getRenderType(animatable, partialTick, poseStack, bufferSource, null, packedLight, texture);
        // This stub never tints a hurt entity or turns the pose by body yaw before drawing, unlike
        // GeckoLib.
        render(model, animatable, partialTick, type, poseStack, bufferSource, bufferSource.m_6299_(type), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (GeoLayerRenderer<T> layer : layerRenderers)
            layer.render(poseStack, bufferSource, packedLight, animatable, ageInTicks, limbSwingAmount, partialTick, ageInTicks, data.netHeadYaw, data.headPitch);
        poseStack.m_85849_();
    }
}
