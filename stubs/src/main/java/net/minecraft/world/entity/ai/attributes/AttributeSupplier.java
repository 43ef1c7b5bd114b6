// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }

    private AttributeInstance getAttributeInstance(Attribute attribute) {
        AttributeInstance instance = this.instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance;
    }

    public double getValue(Attribute attribute) { return this.getAttributeInstance(attribute).m_22135_(); }
    public boolean hasAttribute(Attribute attribute) { return this.instances.containsKey(attribute); }

    // A fresh instance copied from the default one, or null when this supplier lacks the attribute.
    public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, Attribute attribute) {
        AttributeInstance defaults = this.instances.get(attribute);
        if (defaults == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        instance.replaceFrom(defaults);
        return instance;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();
        private boolean instanceFrozen;

        private AttributeInstance create(Attribute attribute) {
            AttributeInstance instance = new AttributeInstance(attribute, i -> {
                if (this.instanceFrozen) throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute);
            });
            this.builder.put(attribute, instance);
            return instance;
        }

        public Builder add(Attribute attribute) {
            this.create(attribute);
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            this.create(attribute).setBaseValue(value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            this.instanceFrozen = true;
            return new AttributeSupplier(this.builder);
        }
    }
}
