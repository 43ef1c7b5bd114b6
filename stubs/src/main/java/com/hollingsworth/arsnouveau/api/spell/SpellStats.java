// Stand-in for com.hollingsworth.arsnouveau.api.spell.SpellStats (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAOE;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAmplify;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentDampen;

import java.util.List;

/** What the augments after an effect add up to. */
public class SpellStats {
    private final List<AbstractAugment> augments;

    public SpellStats(List<AbstractAugment> augments) { this.augments = List.copyOf(augments); }

    public int getBuffCount(AbstractAugment augment) { return (int) augments.stream().filter(a -> a == augment).count(); }

    public boolean hasBuff(AbstractAugment augment) { return getBuffCount(augment) > 0; }

    public double getAoeMultiplier() { return getBuffCount(AugmentAOE.INSTANCE); }

    public double getAmpMultiplier() { return getBuffCount(AugmentAmplify.INSTANCE) - getBuffCount(AugmentDampen.INSTANCE); }
}
