// Stand-in for virtuoel.pehkui.api.ScaleTypes (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package virtuoel.pehkui.api;

public class ScaleTypes {
    public static final ScaleType WIDTH = new ScaleType("width", 20);
    public static final ScaleType HEIGHT = new ScaleType("height", 20);
    public static final ScaleType JUMP_HEIGHT = new ScaleType("jump_height", 20);
    public static final ScaleType STEP_HEIGHT = new ScaleType("step_height", 20);
    public static final ScaleType MOTION = new ScaleType("motion", 20);
    public static final ScaleType REACH = new ScaleType("reach", 20);
}
