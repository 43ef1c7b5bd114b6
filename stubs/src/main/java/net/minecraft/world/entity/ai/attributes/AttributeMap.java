// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        if (supplier == null) throw new IllegalArgumentException("No attribute supplier");
        this.supplier = supplier;
    }

    // Null when the entity's supplier does not have this attribute, as in Minecraft.
    public AttributeInstance getInstance(Attribute attribute) {
        return this.attributes.computeIfAbsent(attribute, a -> this.supplier.createInstance(i -> { }, a));
    }

    public boolean hasAttribute(Attribute attribute) {
        return this.attributes.get(attribute) != null || this.supplier.hasAttribute(attribute);
    }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.m_22135_() : this.supplier.getValue(attribute);
    }

    // Copies every instance that the other map has built (the client mirror uses this).
    public void assignValues(AttributeMap other) {
        for (AttributeInstance from : other.attributes.values()) {
            AttributeInstance to = this.getInstance(from.getAttribute());
            if (to != null) to.replaceFrom(from);
        }
    }
}
