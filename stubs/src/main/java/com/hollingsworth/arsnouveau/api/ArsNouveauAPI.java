// Stand-in for com.hollingsworth.arsnouveau.api.ArsNouveauAPI (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAOE;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAmplify;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentDampen;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentPierce;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentSensitive;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

/** The glyph registry; Ars Nouveau's own augments are in it from the start. */
public class ArsNouveauAPI {
    private static final ArsNouveauAPI INSTANCE = new ArsNouveauAPI();
    private final Map<ResourceLocation, AbstractSpellPart> spellpartMap = new LinkedHashMap<>();

    private ArsNouveauAPI() {
        for (AbstractSpellPart part : new AbstractSpellPart[]{AugmentAOE.INSTANCE, AugmentAmplify.INSTANCE, AugmentDampen.INSTANCE, AugmentPierce.INSTANCE, AugmentSensitive.INSTANCE})
            registerSpell(part);
    }

    public static ArsNouveauAPI getInstance() { return INSTANCE; }

    /** Adds the glyph under its registry id; false when that id is already taken. */
    public boolean registerSpell(AbstractSpellPart part) {
        return spellpartMap.putIfAbsent(part.getRegistryName(), part) == null;
    }

    public Map<ResourceLocation, AbstractSpellPart> getSpellpartMap() { return spellpartMap; }
}
