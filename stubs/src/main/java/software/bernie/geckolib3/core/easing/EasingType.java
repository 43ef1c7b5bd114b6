// Stand-in for software.bernie.geckolib3.core.easing.EasingType (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.easing;

/** Easing of a controller's transition between animations. */
public enum EasingType { Linear, EaseInOutSine }
