/*
 * Runs a channeled field that, every effectCooldown ticks, gives nearby living entities other than
 * Titans and players a MobEffects.f_19597_ effect at amplifier 4. The search box is the titan's
 * m_20191_ box passed through m_82400_ with effectArea. startAbility and resumeAbility set the
 * IceTitan frost-field flag and prepareForRemoval clears it, so the flag follows whether the field
 * is running. An input while it runs ends it.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public class FrostFieldAbility extends TitanAbility {
    // Ability settings
    int effectCooldown = 200;
    /**
     * Ticks since the last pulse; reset to 0 when a pulse fires.
     */
    int tickCount;

    // Runtime params
    int effectArea;

    /**
     * effectArea starts at 15 and is the amount passed to m_82400_ on the titan's m_20191_ box.
     */
    public FrostFieldAbility(String name, String description) {
        this.id = TitanAbilityFactory.FROST_FIELD;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Field";
        this.tickCount = 0;
        this.effectArea = 15;
        this.name = name;
        this.setDescription(description);
    }

    /**
     * Placeholder variant of the named constructor; every other field is set the same way.
     */
    public FrostFieldAbility() {
        this.id = TitanAbilityFactory.FROST_FIELD;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Field";
        this.tickCount = 0;
        this.effectArea = 15;
        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }
    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, net.minecraft.server.level.ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);

        this.isRunning = true;

        // The flag is set only when the titan is an IceTitan; other titans run the pulse without
        // it.
        if (this.titan instanceof IceTitan iceTitan) {
            iceTitan.setFrostFieldRunning(true);
        }

        return this;
    }

    @Override
    public void tick() {
        super.tick();

        // tickCount starts at 0, so the first pulse fires on the 201st tick; after the reset and
        // increment it sits at 1, which gives a pulse every 200 ticks after that.
        if (tickCount >= effectCooldown) {
            tickCount = 0;

            List<LivingEntity> entitiesNearby = this.level.m_45976_(LivingEntity.class, titan.m_20191_().m_82400_(effectArea));

            for (LivingEntity entity : entitiesNearby) {
                // Entities that already have the effect are skipped, so a running effect is not
                // replaced before it ends.
                if (!(entity instanceof Titan) && !(entity instanceof Player) && !entity.m_21023_(MobEffects.f_19597_)) {
                    // The effect lasts as long as the cooldown, so a mob that stays in range is
                    // covered without gaps. Amplifier 4 is level V.
                    MobEffectInstance slow = new MobEffectInstance(MobEffects.f_19597_, effectCooldown, 4);
                    entity.m_7292_(slow);
                }
            }
        }

        // Runs after the check, including right after a reset.
        tickCount++;
    }

    @Override
    public void onInputWhileRunning(Titan titan, HitResult result, ServerLevel level, ServerPlayer player) {
        super.onInputWhileRunning(titan, result, level, player);

        // A second input while channeling ends the field.
        prepareForRemoval();
    }

    @Override
    public void resumeAbility(Titan titan, ServerPlayer player, ServerLevel level) {
        super.resumeAbility(titan, player, level);

        // Restores the same IceTitan flag that startAbility sets, for a resumed ability.
        if (this.titan != null) {
            if (this.titan instanceof IceTitan iceTitan) {
                iceTitan.setFrostFieldRunning(true);
            }
        }
    }

    @Override
    public void prepareForRemoval() {
        // Clears the flag before the parent removal runs.
        if (titan instanceof IceTitan iceTitan) {
            iceTitan.setFrostFieldRunning(false);
        }

        super.prepareForRemoval();
    }
}
