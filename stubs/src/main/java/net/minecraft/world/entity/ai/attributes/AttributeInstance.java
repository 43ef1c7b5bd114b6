// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<AttributeModifier.Operation, Set<AttributeModifier>> modifiersByOperation = new EnumMap<>(AttributeModifier.Operation.class);
    private final Map<UUID, AttributeModifier> modifierById = new HashMap<>();
    private double baseValue;
    private boolean dirty = true;
    private double cachedValue;
    private final Consumer<AttributeInstance> onDirty;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.getDefaultValue();
    }

    public Attribute getAttribute() { return this.attribute; }

    public void setBaseValue(double value) {
        if (value != this.baseValue) {
            this.baseValue = value;
            this.setDirty();
        }
    }

    public Set<AttributeModifier> getModifiers(AttributeModifier.Operation op) {
        return this.modifiersByOperation.computeIfAbsent(op, o -> new LinkedHashSet<>());
    }

    public AttributeModifier getModifier(UUID id) { return this.modifierById.get(id); }

    public boolean m_22109_(AttributeModifier modifier) { return this.modifierById.get(modifier.m_22209_()) != null; }

    private void addModifier(AttributeModifier modifier) {
        if (this.modifierById.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.getModifiers(modifier.getOperation()).add(modifier);
        this.setDirty();
    }

    public void m_22118_(AttributeModifier modifier) { this.addModifier(modifier); }

    public void removeModifier(AttributeModifier modifier) {
        this.getModifiers(modifier.getOperation()).remove(modifier);
        this.modifierById.remove(modifier.m_22209_());
        this.setDirty();
    }

    public void m_22120_(UUID id) {
        AttributeModifier modifier = this.getModifier(id);
        if (modifier != null) this.removeModifier(modifier);
    }

    protected void setDirty() {
        this.dirty = true;
        this.onDirty.accept(this);
    }

    public double m_22135_() {
        if (this.dirty) {
            this.cachedValue = this.calculateValue();
            this.dirty = false;
        }
        return this.cachedValue;
    }

    private double calculateValue() {
        double base = this.baseValue;
        for (AttributeModifier m : this.getModifiers(AttributeModifier.Operation.ADDITION)) base += m.getAmount();
        double value = base;
        for (AttributeModifier m : this.getModifiers(AttributeModifier.Operation.MULTIPLY_BASE)) value += base * m.getAmount();
        for (AttributeModifier m : this.getModifiers(AttributeModifier.Operation.MULTIPLY_TOTAL)) value *= 1.0D + m.getAmount();
        return this.attribute.sanitizeValue(value);
    }

    // Copies base value and modifiers from another instance (used for defaults and the client mirror).
    public void replaceFrom(AttributeInstance other) {
        this.baseValue = other.baseValue;
        this.modifiersByOperation.clear();
        this.modifierById.clear();
        for (AttributeModifier m : other.modifierById.values()) {
            this.getModifiers(m.getOperation()).add(m);
            this.modifierById.put(m.m_22209_(), m);
        }
        this.setDirty();
    }
}
