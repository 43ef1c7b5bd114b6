// Stand-in for net.minecraft.world.entity.ai.attributes.RangedAttribute (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double low;
    private final double high;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.low = min;
        this.high = max;
    }

    @Override
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? this.low : Math.max(this.low, Math.min(this.high, value));
    }
}
