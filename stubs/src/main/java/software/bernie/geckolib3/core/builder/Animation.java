// Stand-in for software.bernie.geckolib3.core.builder.Animation (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.builder;

import java.util.Set;

/** One animation read from an animation file: its name and the bones it moves. */
public class Animation {
    public final String animationName;
    public final Set<String> boneNames;

    public Animation(String animationName, Set<String> boneNames) {
        this.animationName = animationName;
        this.boneNames = boneNames;
    }
}
