// Stand-in for software.bernie.geckolib3.core.controller.AnimationController (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.IAnimatableModel;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.easing.EasingType;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

import java.util.List;
import java.util.Set;

/** Runs its predicate every frame and keeps the builder the predicate set while the predicate continues. */
public class AnimationController<T extends IAnimatable> {
    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    protected final T animatable;
    private final String name;
    protected final IAnimationPredicate<T> animationPredicate;
    public EasingType easingType = EasingType.Linear;
    protected double animationSpeed = 1;

    private AnimationBuilder chosen;
    private boolean playing;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
        this.animatable = animatable;
        this.name = name;
        this.animationPredicate = animationPredicate;
    }

    public String getName() { return name; }

    public void setAnimation(AnimationBuilder builder) {
        chosen = builder == null || builder.getRawAnimationList().isEmpty() ? null : builder;
    }

    /** Forgets the current builder. */
    public void clearAnimationCache() {
        chosen = null;
    }

    public void setAnimationSpeed(double animationSpeed) { this.animationSpeed = animationSpeed; }

    /** Host-internal: one frame. Runs the predicate and resolves the builder's animations in the model's file (a name the file lacks fails). */
    public void process(AnimationEvent<T> event, IAnimatableModel<T> model, Set<String> boneNames) {
        event.setController(this);
        playing = animationPredicate.test(event) == PlayState.CONTINUE && chosen != null;
        if (!playing) return;
        for (AnimationBuilder.RawAnimation raw : chosen.getRawAnimationList()) {
            Animation animation = model.getAnimation(raw.animationName(), animatable);
            if (animation == null)
                throw new IllegalStateException("controller " + name + " asks for animation " + raw.animationName() + ", which the model's animation file lacks");
            for (String bone : animation.boneNames)
                if (!boneNames.contains(bone)) throw new IllegalStateException("animation " + raw.animationName() + " moves bone " + bone + ", which the geo model lacks");
        }
    }

    /** Host-internal: names in the builder kept by the last frame, empty when the predicate stopped it. */
    public List<String> getCurrentAnimationNames() {
        if (!playing || chosen == null) return List.of();
        return chosen.getRawAnimationList().stream().map(AnimationBuilder.RawAnimation::animationName).toList();
    }
}
