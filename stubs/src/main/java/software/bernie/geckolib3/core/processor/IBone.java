// Stand-in for software.bernie.geckolib3.core.processor.IBone (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.processor;

public interface IBone {
    String getName();

    boolean isHidden();

    /** Hides the bone's own cubes and, with skipChildRendering, its children too. */
    void setHidden(boolean selfHidden, boolean skipChildRendering);

    void setRotationX(float value);

    void setRotationY(float value);
}
