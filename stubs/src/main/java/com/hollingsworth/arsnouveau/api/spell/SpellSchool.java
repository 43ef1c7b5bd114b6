// Stand-in for com.hollingsworth.arsnouveau.api.spell.SpellSchool (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellSchool {
    public final String id;

    public SpellSchool(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
