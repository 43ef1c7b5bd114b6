// Stand-in for software.bernie.geckolib3.core.IAnimatableModel (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core;

import software.bernie.geckolib3.core.builder.Animation;

public interface IAnimatableModel<E> {
    /** The named animation from the animatable's animation file, or null when the file has none by that name. */
    Animation getAnimation(String name, IAnimatable animatable);
}
