// Stand-in for software.bernie.geckolib3.geo.render.built.GeoModel (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;

/** A geometry: its bone tree. */
public class GeoModel {
    public final List<GeoBone> topLevelBones = new ArrayList<>();
    public final List<GeoBone> allBones = new ArrayList<>();
}
