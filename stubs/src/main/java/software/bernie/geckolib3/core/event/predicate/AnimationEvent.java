// Stand-in for software.bernie.geckolib3.core.event.predicate.AnimationEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.event.predicate;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

import java.util.List;

/** What a controller's predicate sees for one frame. */
public class AnimationEvent<T extends IAnimatable> {
    /** Time of this frame in ticks (entity tick count plus partial tick). */
    public final double animationTick;
    private final boolean isMoving;
    private final List<Object> extraData;
    protected AnimationController<T> controller;

    public AnimationEvent(T animatable, double animationTick, boolean isMoving, List<Object> extraData) {
        this.animationTick = animationTick;
        this.isMoving = isMoving;
        this.extraData = extraData;
    }

    public AnimationController<T> getController() { return controller; }

    public void setController(AnimationController<T> controller) { this.controller = controller; }

    public boolean isMoving() { return isMoving; }

    @SuppressWarnings("unchecked")
    public <D> List<D> getExtraDataOfType(Class<D> type) {
        return (List<D>) extraData.stream().filter(type::isInstance).toList();
    }
}
