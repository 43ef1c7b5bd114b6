// Stand-in for virtuoel.pehkui.api.ScaleData (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package virtuoel.pehkui.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/**
 * One entity's scale of one type. A target scale is reached linearly over the tick delay as the entity
 * ticks (a delay of 0 applies it on the next tick).
 */
public class ScaleData {
    private final ScaleType scaleType;
    private float baseScale = 1, initialScale = 1, targetScale = 1;
    private int scaleTicks, scaleTickDelay;

    ScaleData(ScaleType scaleType) {
        this.scaleType = scaleType;
        this.scaleTickDelay = scaleType.defaultTickDelay;
    }

    public float getScale() {
        return baseScale;
    }

    public void setTargetScale(float targetScale) {
        this.initialScale = baseScale;
        this.targetScale = targetScale;
        this.scaleTicks = 0;
    }

    public void setScaleTickDelay(int ticks) { this.scaleTickDelay = ticks; }

    /** Back to scale 1 at once, with the default delay. */
    public void resetScale() {
        baseScale = initialScale = targetScale = 1;
        scaleTicks = 0;
        scaleTickDelay = scaleType.defaultTickDelay;
    }

    void tick() {
        if (baseScale == targetScale) return;
        if (scaleTicks >= scaleTickDelay) {
            initialScale = baseScale = targetScale;
            scaleTicks = 0;
        } else {
            scaleTicks++;
            baseScale += (targetScale - initialScale) / scaleTickDelay;
        }
    }

    /** Host-internal: the Entity stand-in calls this once per tick. */
    public static void tickAll(Entity entity) {
        for (ScaleType type : ScaleType.ALL) {
            ScaleData data = type.data.get(entity);
            if (data != null) data.tick();
        }
    }

    /** Host-internal: bounding-box width factor. */
    public static float widthScale(Entity entity) { return scaleOf(ScaleTypes.WIDTH, entity); }

    /** Host-internal: bounding-box height factor. */
    public static float heightScale(Entity entity) { return scaleOf(ScaleTypes.HEIGHT, entity); }

    /** The entity's current scale of a type, 1 when it has none. */
    private static float scaleOf(ScaleType type, Entity entity) {
        ScaleData data = type.data.get(entity);
        return data == null ? 1 : data.getScale();
    }

    /** Host-internal: the server syncing scales to a client copy of the entity. */
    public static void copyAll(Entity from, Entity to) {
        for (ScaleType type : ScaleType.ALL) {
            ScaleData src = type.data.get(from);
            if (src != null) src.copyTo(type.getScaleData(to));
            else type.data.remove(to);
        }
    }

    private void copyTo(ScaleData d) {
        d.baseScale = baseScale; d.initialScale = initialScale; d.targetScale = targetScale;
        d.scaleTicks = scaleTicks; d.scaleTickDelay = scaleTickDelay;
    }

    /** Host-internal: writes the entity's non-default scales under "pehkui:scale_data_types", as Pehkui saves them. */
    public static void save(Entity entity, CompoundTag tag) {
        CompoundTag types = new CompoundTag();
        for (ScaleType type : ScaleType.ALL) {
            ScaleData d = type.data.get(entity);
            if (d == null || (d.baseScale == 1 && d.targetScale == 1)) continue;
            CompoundTag t = new CompoundTag();
            t.m_128350_("scale", d.baseScale);
            t.m_128350_("initial", d.initialScale);
            t.m_128350_("target", d.targetScale);
            t.m_128405_("ticks", d.scaleTicks);
            t.m_128405_("delay", d.scaleTickDelay);
            types.m_128365_(type.toString(), t);
        }
        if (!types.m_128456_()) tag.m_128365_("pehkui:scale_data_types", types);
    }

    /** Host-internal: reads what save wrote. */
    public static void load(Entity entity, CompoundTag tag) {
        CompoundTag types = tag.m_128469_("pehkui:scale_data_types");
        for (ScaleType type : ScaleType.ALL) {
            if (!types.m_128441_(type.toString())) continue;
            CompoundTag t = types.m_128469_(type.toString());
            ScaleData d = type.getScaleData(entity);
            d.baseScale = t.m_128457_("scale");
            d.initialScale = t.m_128457_("initial");
            d.targetScale = t.m_128457_("target");
            d.scaleTicks = t.m_128451_("ticks");
            d.scaleTickDelay = t.m_128451_("delay");
        }
    }
}
