// Stand-in for com.hollingsworth.arsnouveau.api.spell.SpellContext (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.entity.LivingEntity;

/** A spell being cast by a caster, with the index of the next part to resolve. */
public class SpellContext {
    private final Spell spell;
    private final LivingEntity caster;
    private int currentIndex;

    public SpellContext(Spell spell, LivingEntity caster) {
        this.spell = spell;
        this.caster = caster;
    }

    public LivingEntity getCaster() { return caster; }

    public boolean hasNextPart() { return currentIndex < spell.recipe.size(); }

    /** The part at the current index; moves past it. */
    public AbstractSpellPart nextPart() { return spell.recipe.get(currentIndex++); }

    @Override
    public SpellContext clone() {
        SpellContext copy = new SpellContext(spell, caster);
        copy.currentIndex = currentIndex;
        return copy;
    }
}
