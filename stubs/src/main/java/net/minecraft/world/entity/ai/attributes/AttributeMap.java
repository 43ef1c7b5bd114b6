// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/** An entity's attributes: each made from its type's defaults the first time it is asked for. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> made = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** Null when the entity's type does not have this attribute. */
    public AttributeInstance getInstance(Attribute attribute) {
        return this.made.computeIfAbsent(attribute, this.supplier::createInstance);
    }

    public boolean hasAttribute(Attribute attribute) {
        return this.made.get(attribute) != null || this.supplier.hasAttribute(attribute);
    }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = this.made.get(attribute);
        return instance != null ? instance.m_22135_() : this.supplier.getValue(attribute);
    }
}
