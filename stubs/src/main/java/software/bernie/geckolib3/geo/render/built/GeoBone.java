// Stand-in for software.bernie.geckolib3.geo.render.built.GeoBone (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.geo.render.built;

import software.bernie.geckolib3.core.processor.IBone;

import java.util.ArrayList;
import java.util.List;

public class GeoBone implements IBone {
    public final String name;
    public final List<GeoBone> childBones = new ArrayList<>();
    public final List<GeoCube> childCubes = new ArrayList<>();
    /**
     * These rotations are only stored; this stub's renderer never applies them, unlike GeckoLib,
     * which rotates bones when drawing.
     */
    private float rotationX, rotationY;
    private boolean hidden, childrenHidden;

    public GeoBone(String name) { this.name = name; }

    @Override public String getName() { return name; }
    @Override public boolean isHidden() { return hidden; }
    @Override public void setHidden(boolean selfHidden, boolean skipChildRendering) { hidden = selfHidden; childrenHidden = skipChildRendering; }
    public boolean childrenAreHidden() { return childrenHidden; }
    @Override public void setRotationX(float value) { rotationX = value; }
    @Override public void setRotationY(float value) { rotationY = value; }
}
