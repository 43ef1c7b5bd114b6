// Stand-in for com.hollingsworth.arsnouveau.common.spell.augment.AugmentDampen (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.common.spell.augment;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;

public class AugmentDampen extends AbstractAugment {
    public static final AugmentDampen INSTANCE = new AugmentDampen();

    private AugmentDampen() { super("glyph_dampen", "Decreases the power of the effect"); }
}
