// Stand-in for software.bernie.geckolib3.model.AnimatedGeoModel (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.IAnimatableModel;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.resource.GeckoLibCache;

/** Names an animatable's geo, texture and animation files; getModel switches the processor's bones to the model fetched. */
public abstract class AnimatedGeoModel<T extends IAnimatable> implements IAnimatableModel<T> {
    private final AnimationProcessor<T> animationProcessor = new AnimationProcessor<>();
    private GeoModel currentModel;

    public abstract ResourceLocation getModelResource(T object);

    public abstract ResourceLocation getTextureResource(T object);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public GeoModel getModel(ResourceLocation location) {
        GeoModel model = GeckoLibCache.getGeoModel(location);
        if (model != currentModel) {
            animationProcessor.setBones(model.allBones);
            currentModel = model;
        }
        return model;
    }

    public AnimationProcessor<T> getAnimationProcessor() { return animationProcessor; }

    @Override
    @SuppressWarnings("unchecked")
    public Animation getAnimation(String name, IAnimatable animatable) {
        return GeckoLibCache.getAnimations(getAnimationResource((T) animatable)).get(name);
    }

    /** Runs the animatable's controllers for this frame (its animation file must exist); overrides then adjust bones. */
    @SuppressWarnings("unchecked")
    public void setCustomAnimations(T animatable, int instanceId, AnimationEvent animationEvent) {
        GeckoLibCache.getAnimations(getAnimationResource(animatable));
        animationProcessor.tickAnimation(animatable, instanceId, animationEvent, this);
    }
}
