/*
 * Drill ability entity. All movement, attachment and overlap handling comes from
 * AbstractTitanAbilityEntity, and it loops an "idle" animation through a GeckoLib controller.
 * Unlike the circle, its constructor sets f_19794_ to false. m_8119_ adds nothing to the parent.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.custom;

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

public class EarthTitanBaseDrill extends AbstractTitanAbilityEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    AnimationBuilder IDLE = new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP);

    public EarthTitanBaseDrill(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Explicitly false, the opposite of EarthTitanBaseCircle, which otherwise shares this same
        // structure.
        this.f_19794_ = false;
    }

    private <E extends IAnimatable> PlayState bodyAnimationController(AnimationEvent<E> event) {
        event.getController().setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    public void registerControllers(AnimationData data) {
        // The controller is registered under its own name with a transition length of 0, so idle
        // plays without blending.
        AnimationController<EarthTitanBaseDrill> body = new AnimationController<>(this, "earth_titan_base_drill_body", 0, this::bodyAnimationController);
        data.addAnimationController(body);
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }
}
