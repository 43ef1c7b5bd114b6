// Stand-in for software.bernie.geckolib3.core.manager.AnimationData (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.manager;

import software.bernie.geckolib3.core.controller.AnimationController;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnimationData {
    private final Map<String, AnimationController<?>> animationControllers = new LinkedHashMap<>();

    public AnimationController<?> addAnimationController(AnimationController<?> controller) {
        return animationControllers.put(controller.getName(), controller);
    }

    /** Controllers by name, in the order they were added. */
    public Map<String, AnimationController<?>> getAnimationControllers() { return animationControllers; }
}
