// Stand-in for software.bernie.geckolib3.core.processor.AnimationProcessor (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.processor;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.IAnimatableModel;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the current model's bones by name and runs an animatable's controllers each frame. */
public class AnimationProcessor<T extends IAnimatable> {
    private final Map<String, IBone> bones = new LinkedHashMap<>();

    /** The bone by name, or null when the current model has none, as GeckoLib answers. */
    public IBone getBone(String boneName) { return bones.get(boneName); }

    /** Host-internal: replaces the bone list with the given model's bones. */
    public void setBones(Iterable<? extends IBone> modelBones) {
        bones.clear();
        for (IBone bone : modelBones) bones.put(bone.getName(), bone);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickAnimation(T animatable, int instanceId, AnimationEvent<T> event, IAnimatableModel<T> model) {
        AnimationData data = animatable.getFactory().getOrCreateAnimationData(instanceId);
        for (AnimationController controller : data.getAnimationControllers().values())
            controller.process(event, model, bones.keySet());
    }
}
