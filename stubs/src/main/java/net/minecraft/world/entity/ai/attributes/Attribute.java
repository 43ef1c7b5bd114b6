// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
        this.descriptionId = descriptionId;
    }

    public double getDefaultValue() { return this.defaultValue; }
    // The client mirror copies every attribute, so being syncable changes nothing here.
    public Attribute setSyncable(boolean syncable) { return this; }

    public double sanitizeValue(double value) { return value; }

    @Override
    public String toString() { return this.descriptionId; }
}
