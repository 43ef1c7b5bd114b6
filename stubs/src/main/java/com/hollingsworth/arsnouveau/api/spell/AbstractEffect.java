// Stand-in for com.hollingsworth.arsnouveau.api.spell.AbstractEffect (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/** A glyph that does something at a hit; the base does nothing there, a glyph overrides onResolve. */
public abstract class AbstractEffect extends AbstractSpellPart {
    public AbstractEffect(ResourceLocation registryName, String name) { super(registryName, name); }

    public void onResolve(HitResult rayTraceResult, Level world, LivingEntity shooter, SpellStats spellStats, SpellContext spellContext, SpellResolver resolver) { }
}
