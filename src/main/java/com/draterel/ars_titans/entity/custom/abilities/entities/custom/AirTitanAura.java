/*
 * Aura ring entity built on AbstractTitanAbilityEntity. Its GeckoLib controller loops
 * "aura_ring_animation". The constructor sets f_19811_ to true, and the overrides return fixed
 * answers: m_7337_ is false for every entity, m_5829_ is false, m_20147_ is true, and m_6673_ is
 * true for every DamageSource. Ability events, movement and attachment all come from the base
 * class. m_8119_ only calls the parent.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.custom;

import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class AirTitanAura extends AbstractTitanAbilityEntity implements IAnimatable {

    AnimationBuilder AURA_RING_ANIMATION = new AnimationBuilder().addAnimation("aura_ring_animation", ILoopType.EDefaultLoopTypes.LOOP);

    /**
     * Set by setTitan. Nothing in this class reads it.
     */
    public AirTitan titan;
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public AirTitanAura(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19811_ = true;
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_20147_() {
        return true;
    }

    @Override
    public boolean m_6673_(DamageSource pSource) {
        return true;
    }

    public void setTitan(AirTitan titan){
        this.titan = titan;
    }

    private <E extends IAnimatable> PlayState bodyAnimationController(AnimationEvent<E> event) {
        // Set again on each predicate call. Returning CONTINUE keeps the loop running for as long
        // as the entity exists.
        event.getController().setAnimation(AURA_RING_ANIMATION);

        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        // The 20-tick transition blends into the ring animation instead of switching at once as
        // the other ability entities do.
        AnimationController<AirTitanAura> aura = new AnimationController<>(this, "air_titan_aura", 20, this::bodyAnimationController);
        data.addAnimationController(aura);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }
}
