// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeModifier (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.Objects;
import java.util.UUID;

public class AttributeModifier {
    /**
     * Minecraft's Operation also maps each constant to a saved number 0, 1 or 2; this enum has no
     * such mapping.
     */
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

    private final double amount;
    private final Operation operation;
    private final String name;
    private final UUID id;

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = Objects.requireNonNull(id);
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID m_22209_() { return this.id; }
    public String getName() { return this.name; }
    public Operation getOperation() { return this.operation; }
    public double getAmount() { return this.amount; }

    @Override
    public boolean equals(Object o) { return this == o || (o instanceof AttributeModifier m && this.id.equals(m.id)); }

    @Override
    public int hashCode() { return this.id.hashCode(); }

    @Override
    public String toString() { return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}"; }
}
