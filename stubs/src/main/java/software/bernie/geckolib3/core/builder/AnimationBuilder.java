// Stand-in for software.bernie.geckolib3.core.builder.AnimationBuilder (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

/** A queue of animations by name, each with its loop type; played in order. */
public class AnimationBuilder {
    public record RawAnimation(String animationName, ILoopType loopType) { }

    private final List<RawAnimation> animationList = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName, ILoopType loopType) {
        animationList.add(new RawAnimation(animationName, loopType));
        return this;
    }

    public List<RawAnimation> getRawAnimationList() { return animationList; }
}
