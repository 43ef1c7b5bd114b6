// Stand-in for virtuoel.pehkui.api.ScaleType (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package virtuoel.pehkui.api;

import com.google.common.collect.MapMaker;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One kind of scale; keeps each entity's ScaleData (weakly, by identity, so a client mirror has its own). */
public class ScaleType {
    static final List<ScaleType> ALL = new ArrayList<>();

    public final String name;
    final int defaultTickDelay;
    final Map<Entity, ScaleData> data = new MapMaker().weakKeys().makeMap();

    ScaleType(String name, int defaultTickDelay) {
        this.name = name;
        this.defaultTickDelay = defaultTickDelay;
        ALL.add(this);
    }

    public ScaleData getScaleData(Entity entity) {
        return data.computeIfAbsent(entity, e -> new ScaleData(this));
    }

    @Override public String toString() { return "pehkui:" + name; }
}
