// Stand-in for software.bernie.geckolib3.core.PlayState (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core;

public enum PlayState { CONTINUE, STOP }
