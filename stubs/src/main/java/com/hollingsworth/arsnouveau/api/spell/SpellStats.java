// Stand-in for com.hollingsworth.arsnouveau.api.spell.SpellStats (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

/** What the augments after an effect add up to; the mod's effect takes it but reads nothing from it. */
public class SpellStats {
}
