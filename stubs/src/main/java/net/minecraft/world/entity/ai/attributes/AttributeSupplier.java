// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/** The attributes an entity type has, each with its default base value. */
public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> defaults;

    private AttributeSupplier(Map<Attribute, AttributeInstance> defaults) { this.defaults = Map.copyOf(defaults); }

    public double getValue(Attribute attribute) { return this.defaults.get(attribute).m_22135_(); }
    public boolean hasAttribute(Attribute attribute) { return this.defaults.containsKey(attribute); }

    /** A fresh instance copied from the default one, or null when this supplier lacks the attribute. */
    public AttributeInstance createInstance(Attribute attribute) {
        AttributeInstance defaults = this.defaults.get(attribute);
        return defaults == null ? null : defaults.copy();
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> added = new HashMap<>();

        public Builder add(Attribute attribute) {
            this.added.put(attribute, new AttributeInstance(attribute));
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            AttributeInstance instance = new AttributeInstance(attribute);
            instance.setBaseValue(value);
            this.added.put(attribute, instance);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(this.added);
        }
    }
}
