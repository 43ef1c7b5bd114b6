// Stand-in for com.hollingsworth.arsnouveau.api.spell.AbstractEffect (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** A glyph that does something at a hit: onResolve hands a block hit to onResolveBlock and an entity hit to onResolveEntity. */
public abstract class AbstractEffect extends AbstractSpellPart {
    public AbstractEffect(ResourceLocation registryName, String name) { super(registryName, name); }

    public void onResolve(HitResult rayTraceResult, Level world, LivingEntity shooter, SpellStats spellStats, SpellContext spellContext, SpellResolver resolver) {
        if (rayTraceResult instanceof BlockHitResult block) onResolveBlock(block, world, shooter, spellStats, spellContext, resolver);
        else if (rayTraceResult instanceof EntityHitResult entity) onResolveEntity(entity, world, shooter, spellStats, spellContext, resolver);
    }

    /** Hook for glyphs that act on a block; nothing by default. */
    public void onResolveBlock(BlockHitResult rayTraceResult, Level world, LivingEntity shooter, SpellStats spellStats, SpellContext spellContext, SpellResolver resolver) { }

    /** Hook for glyphs that act on an entity; nothing by default. */
    public void onResolveEntity(EntityHitResult rayTraceResult, Level world, LivingEntity shooter, SpellStats spellStats, SpellContext spellContext, SpellResolver resolver) { }
}
