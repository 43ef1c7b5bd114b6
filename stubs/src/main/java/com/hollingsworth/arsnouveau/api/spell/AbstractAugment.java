// Stand-in for com.hollingsworth.arsnouveau.api.spell.AbstractAugment (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

/** A glyph that changes the effect before it in a spell. */
public abstract class AbstractAugment extends AbstractSpellPart {
    public AbstractAugment(String id, String name) { super(new ResourceLocation("ars_nouveau", id), name); }
}
