// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Set<AttributeInstance> dirtyAttributes = new HashSet<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        if (supplier == null) throw new IllegalArgumentException("No attribute supplier");
        this.supplier = supplier;
    }

    private void onAttributeModified(AttributeInstance instance) {
        if (instance.getAttribute().isClientSyncable()) this.dirtyAttributes.add(instance);
    }

    public Set<AttributeInstance> getDirtyAttributes() { return this.dirtyAttributes; }

    // Null when the entity's supplier does not have this attribute, as in Minecraft.
    public AttributeInstance getInstance(Attribute attribute) {
        return this.attributes.computeIfAbsent(attribute, a -> this.supplier.createInstance(this::onAttributeModified, a));
    }

    public boolean hasAttribute(Attribute attribute) {
        return this.attributes.get(attribute) != null || this.supplier.hasAttribute(attribute);
    }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.m_22135_() : this.supplier.getValue(attribute);
    }

    public double getBaseValue(Attribute attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.getBaseValue() : this.supplier.getBaseValue(attribute);
    }

    public boolean hasModifier(Attribute attribute, UUID id) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.getModifier(id) != null : false;
    }

    public Collection<AttributeInstance> getInstances() { return this.attributes.values(); }

    // Copies every instance that the other map has built (the client mirror uses this).
    public void assignValues(AttributeMap other) {
        for (AttributeInstance from : other.attributes.values()) {
            AttributeInstance to = this.getInstance(from.getAttribute());
            if (to != null) to.replaceFrom(from);
        }
    }
}
