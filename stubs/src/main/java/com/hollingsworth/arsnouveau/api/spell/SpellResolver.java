// Stand-in for com.hollingsworth.arsnouveau.api.spell.SpellResolver (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/** Resolves a spell at a hit: each effect from the context's position on runs. */
public class SpellResolver {
    public final SpellContext spellContext;

    public SpellResolver(SpellContext spellContext) { this.spellContext = spellContext; }

    public SpellResolver getNewResolver(SpellContext context) { return new SpellResolver(context); }

    public void onResolveEffect(Level world, HitResult result) {
        while (spellContext.hasNextPart()) {
            if (!(spellContext.nextPart() instanceof AbstractEffect effect)) continue;
            effect.onResolve(result, world, spellContext.getCaster(), new SpellStats(), spellContext, this);
        }
    }
}
