/*
 * Runs a channeled heal that, every healCooldown ticks, raises the player's m_21223_ value by
 * healAmount, capped at the m_21233_ value. startAbility and resumeAbility set the IceTitan
 * ice-blessing flag, and prepareForRemoval clears it. An input while running ends the ability.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;

public class IceBlessingAbility extends TitanAbility {
    // Ability settings
    int healCooldown = 60;
    /**
     * Ticks since the last heal; the first heal lands on the 61st tick and then every 60.
     */
    int tickCount;

    // Runtime params
    int healAmount;

    /**
     * healAmount is 2 in both constructors.
     */
    public IceBlessingAbility(String name, String description) {
        this.id = TitanAbilityFactory.ICE_BLESSING;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Blessing";
        this.tickCount = 0;
        this.healAmount = 2;
        this.name = name;
        this.setDescription(description);
    }

    public IceBlessingAbility() {
        this.id = TitanAbilityFactory.ICE_BLESSING;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Blessing";
        this.tickCount = 0;
        this.healAmount = 2;
        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, net.minecraft.server.level.ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);

        this.isRunning = true;

        if (this.titan instanceof IceTitan iceTitan) {
            iceTitan.setIceBlessingRunning(true);
        }

        return this;
    }

    @Override
    public void tick() {
        super.tick();

        if (tickCount >= healCooldown) {
            tickCount = 0;

            // No heal happens while player is null, but the counter still resets.
            if (player != null) {
                float health = player.m_21223_();

                // Example with a cap of 20: health 15 is at most 18, so it becomes 17; health 19
                // is above 18, so it is set to 20 rather than 21.
                if (health <= player.m_21233_() - healAmount) {
                    player.m_21153_(health + healAmount);
                } else {
                    player.m_21153_(player.m_21233_());
                }
            }
        }

        tickCount++;
    }

    @Override
    public void onInputWhileRunning(Titan titan, HitResult result, ServerLevel level, ServerPlayer player) {
        super.onInputWhileRunning(titan, result, level, player);

        // A second input while channeling ends the blessing.
        prepareForRemoval();
    }

    @Override
    public void resumeAbility(Titan titan, ServerPlayer player, ServerLevel level) {
        super.resumeAbility(titan, player, level);

        if (this.titan != null) {
            if (this.titan instanceof IceTitan iceTitan) {
                iceTitan.setIceBlessingRunning(true);
            }
        }
    }

    @Override
    public void prepareForRemoval() {
        // Clears the flag before the parent removal runs.
        if (titan instanceof IceTitan iceTitan) {
            iceTitan.setIceBlessingRunning(false);
        }

        super.prepareForRemoval();
    }
}
