// Stand-in for software.bernie.geckolib3.core.builder.Animation (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.builder;

import java.util.Set;

/** One animation read from an animation file: its length in seconds, loop flag and the bones it moves. */
public class Animation {
    public final String animationName;
    public final double animationLength;
    public final boolean loop;
    public final Set<String> boneNames;

    public Animation(String animationName, double animationLength, boolean loop, Set<String> boneNames) {
        this.animationName = animationName;
        this.animationLength = animationLength;
        this.loop = loop;
        this.boneNames = boneNames;
    }
}
