// Stand-in for com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A glyph: registry id and name, the augments it accepts, its schools and tier. */
public abstract class AbstractSpellPart {
    private final ResourceLocation registryName;
    public final String name;

    public AbstractSpellPart(ResourceLocation registryName, String name) {
        this.registryName = registryName;
        this.name = name;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    public Set<AbstractAugment> getCompatibleAugments() { return augmentSetOf(); }

    protected Set<SpellSchool> getSchools() { return setOf(); }

    public SpellTier defaultTier() { return SpellTier.ONE; }

    protected Set<AbstractAugment> augmentSetOf(AbstractAugment... augments) { return new LinkedHashSet<>(List.of(augments)); }

    protected Set<SpellSchool> setOf(SpellSchool... schools) { return new LinkedHashSet<>(List.of(schools)); }

    @Override public String toString() { return registryName.toString(); }
}
