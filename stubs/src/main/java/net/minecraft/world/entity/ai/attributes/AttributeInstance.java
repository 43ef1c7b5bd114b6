// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** One attribute of one entity: a base value and modifiers by id; the value is computed again after each change. */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<AttributeModifier.Operation, Set<AttributeModifier>> byOperation = new EnumMap<>(AttributeModifier.Operation.class);
    private final Map<UUID, AttributeModifier> byId = new HashMap<>();
    private double base;
    private Double value;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.base = attribute.getDefaultValue();
    }

    public Attribute getAttribute() { return this.attribute; }

    public void setBaseValue(double base) {
        this.base = base;
        this.value = null;
    }

    private Set<AttributeModifier> withOperation(AttributeModifier.Operation op) {
        return this.byOperation.computeIfAbsent(op, o -> new LinkedHashSet<>());
    }

    public boolean m_22109_(AttributeModifier modifier) { return this.byId.containsKey(modifier.m_22209_()); }

    public void m_22118_(AttributeModifier modifier) {
        this.byId.put(modifier.m_22209_(), modifier);
        this.withOperation(modifier.getOperation()).add(modifier);
        this.value = null;
    }

    public void m_22120_(UUID id) {
        AttributeModifier modifier = this.byId.remove(id);
        if (modifier != null) this.withOperation(modifier.getOperation()).remove(modifier);
        this.value = null;
    }

    /** Additions to the base first, then the base-scaled parts, then each total factor in turn; kept in the attribute's range. */
    public double m_22135_() {
        if (this.value == null) {
            double sum = this.base;
            for (AttributeModifier m : this.withOperation(AttributeModifier.Operation.ADDITION)) sum += m.getAmount();
            double total = sum;
            for (AttributeModifier m : this.withOperation(AttributeModifier.Operation.MULTIPLY_BASE)) total += sum * m.getAmount();
            for (AttributeModifier m : this.withOperation(AttributeModifier.Operation.MULTIPLY_TOTAL)) total *= 1.0D + m.getAmount();
            this.value = this.attribute.sanitizeValue(total);
        }
        return this.value;
    }

    /** A new instance with this one's base value and modifiers. */
    public AttributeInstance copy() {
        AttributeInstance copy = new AttributeInstance(this.attribute);
        copy.base = this.base;
        for (AttributeModifier m : this.byId.values()) copy.m_22118_(m);
        return copy;
    }
}
