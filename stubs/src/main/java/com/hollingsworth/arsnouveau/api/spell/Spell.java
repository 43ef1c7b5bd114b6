// Stand-in for com.hollingsworth.arsnouveau.api.spell.Spell (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.ArrayList;
import java.util.List;

/** Glyphs in order: each effect is followed by the augments that change it. */
public class Spell {
    public final List<AbstractSpellPart> recipe;

    public Spell(AbstractSpellPart... parts) { this.recipe = new ArrayList<>(List.of(parts)); }
}
