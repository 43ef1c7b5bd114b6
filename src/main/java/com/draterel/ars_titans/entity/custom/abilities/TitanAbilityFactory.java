/*
 * Rebuilds a concrete ability from its saved tag by matching the stored "abilityId" against known
 * id strings. Each match passes the subclass constructor to TitanAbility.createFromNbt, which
 * restores the shared fields, and then calls readFromNbt with the level for data specific to that
 * subclass. TitanAbility.getRunnableInstance relies on it to turn a template into a running copy.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

public class TitanAbilityFactory {
    /**
     * Tags store the values, not the constant names, under "abilityId". A tag saved with an old
     * value falls to the default case and comes back as null.
     */
    public static final String FALL_TRAP_ABILITY = "titan_ability:fall_trap_ability";
    public static final String NATURE_DRILL_ABILITY = "titan_ability:nature_drill_ability";
    public static final String EARTH_PILLAR_ABILITY = "titan_ability:earth_pillar_ability";
    public static final String EARTH_WALKER_ABILITY = "titan_ability:earth_walker_ability";
    public static final String AIR_AURA_ABILITY = "titan_ability:air_aura_ability";
    public static final String SHRINK_ABILITY = "titan_ability:shrink_ability";
    public static final String OBJECT_ABILITY = "titan_ability:object_ability";
    public static final String NATURE_SHOT_ABILITY = "titan_ability:nature_shot";

    public static final String ICE_WAVE = "titan_ability:ice_wave";
    public static final String ICE_BLESSING = "titan_ability:ice_blessing";
    public static final String FROST_FIELD = "titan_ability:frost_field";

    /**
     * Each case must equal, exactly, the id string the class assigns in its constructor. For
     * example, ShrinkAbility sets SHRINK_ABILITY. Names and ids need not line up:
     * OBJECT_ABILITY builds PlatformAbility, and NATURE_SHOT_ABILITY has no "_ability" suffix. Ids
     * that are not listed return null, so callers must check the result.
     */
    public static TitanAbility getInstanceFromNbt(CompoundTag compound, ServerLevel level) {

        TitanAbility ability;
        // A String switch matches with equals, so case and every character must agree.
        String instanceId = compound.m_128461_("abilityId");

        // Adding an ability takes three matching pieces: a constant above, a case here, and a
        // constructor that sets id to that constant.
        switch (instanceId) {
            case FALL_TRAP_ABILITY -> {
                ability = TitanAbility.createFromNbt(compound, FallTrapAbility::new);
                // Runs after createFromNbt so the subclass sees the restored base fields and
                // custom properties.
                ability.readFromNbt(compound, level);
                return ability;
            }
            case NATURE_DRILL_ABILITY -> {
                ability = TitanAbility.createFromNbt(compound, NatureDrillAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case EARTH_PILLAR_ABILITY -> {
                ability = TitanAbility.createFromNbt(compound, EarthPillarAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case EARTH_WALKER_ABILITY -> {
                ability = TitanAbility.createFromNbt(compound, EarthWalkerAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case AIR_AURA_ABILITY -> {
                ability = TitanAbility.createFromNbt(compound, AirAuraAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case SHRINK_ABILITY -> {
                // ShrinkAbility's no-argument constructor supplies the default name, description
                // and scale property before the saved values replace them.
                ability = TitanAbility.createFromNbt(compound, ShrinkAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case OBJECT_ABILITY -> {
                ability = TitanAbility.createFromNbt(compound, PlatformAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case NATURE_SHOT_ABILITY -> {
                ability = TitanAbility.createFromNbt(compound, NatureShotAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case ICE_WAVE -> {
                ability = TitanAbility.createFromNbt(compound, IceWaveAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case ICE_BLESSING -> {
                ability = TitanAbility.createFromNbt(compound, IceBlessingAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            case FROST_FIELD -> {
                ability = TitanAbility.createFromNbt(compound, FrostFieldAbility::new);
                ability.readFromNbt(compound, level);
                return ability;
            }
            // Unlisted ids end here; getRunnableInstance reaches this result for any ability whose
            // id has no case.
            default -> {
                return null;
            }
        }
    }
}
