// Stand-in for software.bernie.geckolib3.renderers.geo.GeoItemRenderer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

import java.util.List;

/** Renders an animatable item: each renderByItem call is one frame (one tick of animation time) for that item. */
public class GeoItemRenderer<T extends Item & IAnimatable> extends BlockEntityWithoutLevelRenderer implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;
    private double renderTicks;

    public GeoItemRenderer(AnimatedGeoModel<T> modelProvider) { this.modelProvider = modelProvider; }

    @Override public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    @Override public ResourceLocation getTextureLocation(T animatable) { return modelProvider.getTextureResource(animatable); }

    @Override
    @SuppressWarnings("unchecked")
    public void renderByItem(ItemStack stack, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        T animatable = (T) stack.m_41720_();
        GeoModel model = modelProvider.getModel(modelProvider.getModelResource(animatable));
        // Each call counts as one tick and the event carries no extra data in this stub; GeckoLib
        // times items by game time and passes the stack.
        AnimationEvent<T> event = new AnimationEvent<>(animatable, renderTicks++, false, List.of());
        modelProvider.setCustomAnimations(animatable, System.identityHashCode(animatable), event);
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0.51, 0.5);
        ResourceLocation texture = getTextureLocation(animatable);
        RenderType type = getRenderType(animatable, 0, poseStack, buffers, null, packedLight, texture);
        render(model, animatable, 0, type, poseStack, buffers, buffers.m_6299_(type), packedLight, packedOverlay, 1, 1, 1, 1);
        poseStack.m_85849_();
    }
}
