// Stand-in for com.hollingsworth.arsnouveau.common.spell.augment.AugmentPierce (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.common.spell.augment;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;

public class AugmentPierce extends AbstractAugment {
    public static final AugmentPierce INSTANCE = new AugmentPierce();

    private AugmentPierce() { super("glyph_pierce", "Increases the reach of the effect"); }
}
