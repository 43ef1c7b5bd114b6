// Stand-in for com.hollingsworth.arsnouveau.api.spell.SpellTier (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

public enum SpellTier {
    ONE, THREE
}
