// Stand-in for com.hollingsworth.arsnouveau.common.spell.augment.AugmentAmplify (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.common.spell.augment;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;

public class AugmentAmplify extends AbstractAugment {
    public static final AugmentAmplify INSTANCE = new AugmentAmplify();

    private AugmentAmplify() { super("glyph_amplify", "Increases the power of the effect"); }
}
