/*
 * Defines a tier-three manipulation glyph that costs 5 mana. When it resolves, it logs the
 * shooter's direction and the hit location to standard output, then passes the hit block position
 * to the level's m_7471_ with false. The resolve path does not read spellStats, so the listed
 * augments do not change which position is used. placeResolver is a separate helper that tests a
 * position against a center and radius and, when the position falls inside the solid or hollow
 * shape, runs a fresh resolver on it.
 */
package com.draterel.ars_titans.glyphs.effects;

import com.draterel.ars_titans.ArsTitans;
import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.SpellSchool;
import com.hollingsworth.arsnouveau.api.spell.SpellSchools;
import com.hollingsworth.arsnouveau.api.spell.SpellStats;
import com.hollingsworth.arsnouveau.api.spell.SpellTier;
import com.hollingsworth.arsnouveau.api.util.BlockUtil;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAOE;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAmplify;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentDampen;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentPierce;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentSensitive;

import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class TerrainDestructionEffect extends AbstractEffect {

    /**
     * The single shared instance, built with the glyph's registry tag and the description text
     * handed to the base effect.
     */
    public static final TerrainDestructionEffect INSTANCE = new TerrainDestructionEffect(ArsTitans.prefix("glyph_terrain_destruction"), "A glyph for circular shapes. Use sensitive for a vertical circle, dampen to make it hollow and pierce to make a sphere. Each AOE doubles the size of the shape. The shape is always drawn from the bottom middle.");

    public TerrainDestructionEffect(ResourceLocation tag, String description) {
        super(tag, description);
    }

    public int getDefaultManaCost() {
        return 5;
    }


    @Override
    public void onResolve(HitResult rayTraceResult, Level world, @Nonnull LivingEntity shooter, SpellStats spellStats, SpellContext spellContext, SpellResolver resolver){

        // The base effect's resolve runs first, before this glyph's own work.
        super.onResolve(rayTraceResult, world, shooter, spellStats, spellContext, resolver);

        Direction dir = shooter.m_6350_();
        // These prints run on every resolve and write to standard output rather than to a logger.
        System.out.println("Direction:");
        System.out.println(dir.m_122436_().toString());
        System.out.println("Coordinates:");
        System.out.println(rayTraceResult.m_82450_());

        Vec3 hitLocation = rayTraceResult.m_82450_();

        // A block hit names its block: its hit location lies on a face, and flooring it would give
        // the cell beyond the top, east or south face. Other hits floor the location.
        BlockPos pos = rayTraceResult instanceof BlockHitResult blockHit ? blockHit.m_82425_() : new BlockPos(hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_);
        world.m_7471_(pos, false);
    }

    public void placeResolver(SpellResolver resolver, SpellContext context, BlockPos pos, BlockPos centerBlockPos, int radius, boolean isHollow, Level world){
        if (isHollow){
            // Hollow keeps a band one block thick around the radius. For radius 2 it accepts
            // distances from 1.5 to 2.5, so a position at 2.2 passes and one at 1.0 does not.
            if (BlockUtil.distanceFrom(pos, centerBlockPos) <= radius + .5 && BlockUtil.distanceFrom(pos, centerBlockPos) >= radius - .5){
                // The synthetic hit uses the block's integer corner coordinates and an UP face.
                // Each accepted position gets its own resolver from a cloned context rather than
                // reusing the caller's.
                resolver.getNewResolver(context.clone()).onResolveEffect(world, new BlockHitResult(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), Direction.UP, pos, false));
            }
        } else {
            // Solid accepts every distance up to the radius plus 0.5, so with radius 2 both 1.0
            // and 2.2 pass.
            if (BlockUtil.distanceFrom(pos, centerBlockPos) <= radius + .5){
                resolver.getNewResolver(context.clone()).onResolveEffect(world, new BlockHitResult(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), Direction.UP, pos, false));
            }
        }
    }

    @Nonnull
    public Set<AbstractAugment> getCompatibleAugments() {
        return augmentSetOf(
                AugmentDampen.INSTANCE, AugmentAOE.INSTANCE, AugmentSensitive.INSTANCE, AugmentAmplify.INSTANCE, AugmentPierce.INSTANCE
        );
    }

    @NotNull
    protected Set<SpellSchool> getSchools() {
        return setOf(SpellSchools.MANIPULATION);
    }

    @Override
    public SpellTier defaultTier() {
        return SpellTier.THREE;
    }

}
