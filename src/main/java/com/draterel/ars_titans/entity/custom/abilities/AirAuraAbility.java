/*
 * Runs a channeled aura for a titan. Starting or resuming marks an AirTitan's aura as running.
 * Each tick until the ability completes, it counts down and, every so often, pushes nearby
 * entities away from the titan. Any further input while running ends it through prepareForRemoval,
 * which clears the AirTitan's aura flag before the base removal runs. An "entityInsideCircle"
 * event pushes the reporting entity away from the registered "aura" entity.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirTitanAura;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Aura ability owned by Air Titan
 *
 */
public class AirAuraAbility extends TitanAbility {

    /**
     * Blocks added on every side of the titan's bounding box when gathering entities to push.
     */
    int auraRange = 10;

    int tickCount = 0;
    /**
     * Ticks left before the next push; starting at 0 makes the first tick push at once.
     */
    int effectCooldown = 0;
    int baseEffectCooldown = 10;
    public AirAuraAbility(String name, String description) {
        this.id = TitanAbilityFactory.AIR_AURA_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Aura";

        this.name = name;
        this.setDescription(description);
    }

    public AirAuraAbility() {
        this.id = TitanAbilityFactory.AIR_AURA_ABILITY;
        this.abilityType = TitanAbility.ABILITY_TYPE_SINGLE;
        this.consumptionType = TitanAbility.CONSUMPTION_TYPE_CHANNELED;
        this.shortName = "Aura";

        this.name = "Mysterious ability";
        this.setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    @Override
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        super.startAbility(titan, hitResult, level, player);
        this.isRunning = true;

        if(titan instanceof AirTitan airTitan) {
            airTitan.setAirAuraRunning(true);
        }

        return this;
    }

    @Override
    public void tick() {
        super.tick();
        if(!hasCompleted) {
            if(effectCooldown <= 0 && titan != null) {
                // Reset to 10 and decremented on this same tick, so pushes land every 10 ticks: it
                // fires at tick 1, counts from 9 down to 0 by tick 10, and fires again at tick 11.
                effectCooldown = baseEffectCooldown;

                List<Entity> entitiesInsideAura = level.m_45933_(titan, titan.m_20191_().m_82400_(auraRange));

                for(Entity entity : entitiesInsideAura) {
                    // Titans, titan ability entities and players are skipped, so only other
                    // entities get moved.
                    if (entity instanceof Titan || entity instanceof AbstractTitanAbilityEntity || entity instanceof Player)
                        continue;
                    Vec3 titanPos = titan.m_20182_();
                    Vec3 entityPos = entity.m_20182_();
                    // Unit vector from titan to entity, scaled to length 2.5: an entity straight
                    // east of the titan gets a push of (2.5, 0, 0), however far inside the range
                    // it is.
                    Vec3 towardsEntity = entityPos.m_82546_(titanPos).m_82541_().m_82490_(2.5);
                    entity.m_5997_(towardsEntity.f_82479_, towardsEntity.f_82480_, towardsEntity.f_82481_);
                }
            }

            effectCooldown--;
            tickCount++;
        }
    }

    @Override
    public void onInputWhileRunning(Titan titan, HitResult result, ServerLevel level, ServerPlayer player) {
        super.onInputWhileRunning(titan, result, level, player);

        // Any input while the aura runs stops it.
        this.prepareForRemoval();
    }

    @Override
    public void onEntityEvent(String eventName, Entity entity) {
        super.onEntityEvent(eventName, entity);

        if(eventName.equals("entityInsideCircle") && abilityEntities.get("aura") != null) {
            AirTitanAura aura = (AirTitanAura) abilityEntities.get("aura");

            // Same 2.5-length push as in tick, but measured from the aura entity's position rather
            // than the titan's.
            Vec3 pushVector = entity.m_20182_().m_82546_(aura.m_20182_());
            pushVector = pushVector.m_82541_().m_82490_(2.5);
            entity.m_5997_(pushVector.f_82479_, pushVector.f_82480_, pushVector.f_82481_);
        }
    }

    @Override
    public void resumeAbility(Titan titan, ServerPlayer player, ServerLevel level) {
        super.resumeAbility(titan, player, level);

        // The titan's aura flag is set only on start and resume here, so a resumed ability sets it
        // again.
        if (this.titan != null && this.titan instanceof AirTitan airTitan) {
            airTitan.setAirAuraRunning(true);
        }
    }

    @Override
    public void prepareForRemoval() {
        if(this.titan != null && this.titan instanceof AirTitan airTitan) {
            airTitan.setAirAuraRunning(false);
        }

        super.prepareForRemoval();
    }
}
