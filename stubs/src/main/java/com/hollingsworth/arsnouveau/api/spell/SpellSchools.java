// Stand-in for com.hollingsworth.arsnouveau.api.spell.SpellSchools (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellSchools {
    public static final SpellSchool MANIPULATION = new SpellSchool("manipulation");
}
