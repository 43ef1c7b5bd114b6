// Stand-in for software.bernie.geckolib3.core.controller.AnimationController (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.IAnimatableModel;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.easing.EasingType;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Runs its predicate every frame and plays the builder the predicate set: after the transition, each
 * PLAY_ONCE animation plays for its length, a LOOP animation plays on; the same builder set again goes on.
 */
public class AnimationController<T extends IAnimatable> {
    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    protected final T animatable;
    private final String name;
    public double transitionLengthTicks;
    protected final IAnimationPredicate<T> animationPredicate;
    public EasingType easingType = EasingType.Linear;
    protected double animationSpeed = 1;

    private AnimationBuilder currentAnimationBuilder;
    private boolean needsAnimationReload = true;
    private boolean playing;
    private double startTick;
    private Animation currentAnimation;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.animationPredicate = animationPredicate;
    }

    public String getName() { return name; }

    public void setAnimation(AnimationBuilder builder) {
        if (builder == null || builder.getRawAnimationList().isEmpty()) {
            currentAnimationBuilder = null;
            return;
        }
        if (!builder.equals(currentAnimationBuilder)) {
            currentAnimationBuilder = builder;
            needsAnimationReload = true;
        }
    }

    /** Forgets the current builder, so setting it again starts it from the beginning. */
    public void clearAnimationCache() {
        currentAnimationBuilder = null;
        needsAnimationReload = true;
    }

    public void setAnimationSpeed(double animationSpeed) { this.animationSpeed = animationSpeed; }

    /** Host-internal: one frame. Runs the predicate and resolves the builder's animations in the model's file (a name the file lacks fails). */
    public void process(AnimationEvent<T> event, IAnimatableModel<T> model, Set<String> boneNames) {
        event.setController(this);
        PlayState state = animationPredicate.test(event);
        if (state != PlayState.CONTINUE || currentAnimationBuilder == null) {
            playing = false;
            currentAnimation = null;
            needsAnimationReload = true;
            return;
        }
        List<Animation> queue = new ArrayList<>();
        for (AnimationBuilder.RawAnimation raw : currentAnimationBuilder.getRawAnimationList()) {
            Animation animation = model.getAnimation(raw.animationName(), animatable);
            if (animation == null)
                throw new IllegalStateException("Could not load animation: " + raw.animationName() + " (controller " + name + "). Is it missing?");
            for (String bone : animation.boneNames)
                if (!boneNames.contains(bone)) throw new IllegalStateException("Could not find bone: " + bone + " (animation " + raw.animationName() + ")");
            queue.add(animation);
        }
        if (needsAnimationReload || !playing) startTick = event.animationTick;
        needsAnimationReload = false;
        playing = true;
        double elapsed = (event.animationTick - startTick) * animationSpeed - transitionLengthTicks;
        currentAnimation = null;
        for (int i = 0; i < queue.size(); i++) {
            double length = queue.get(i).animationLength * 20;
            if (currentAnimationBuilder.getRawAnimationList().get(i).loopType().isRepeatingAfterEnd() || elapsed < length) {
                currentAnimation = queue.get(i);
                break;
            }
            elapsed -= length;
        }
    }

    /** Host-internal: the animation playing now (null when stopped or a play-once queue has ended). */
    public Animation getCurrentAnimation() { return currentAnimation; }

    /** Host-internal: names in the builder kept by the last frame, empty when the predicate stopped it. */
    public List<String> getCurrentAnimationNames() {
        if (!playing || currentAnimationBuilder == null) return List.of();
        return currentAnimationBuilder.getRawAnimationList().stream().map(AnimationBuilder.RawAnimation::animationName).toList();
    }
}
