/*
 * Shot ability entity that forwards impacts to titanAbility.onHit, limited to one forwarded hit
 * every five m_8119_ calls. Impacts reach m_6532_ only through the base class's hit detection,
 * which runs only when isProjectile is true. A GeckoLib controller loops "idle", and the
 * constructor sets f_19794_ to false.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class NatureShotBase extends AbstractTitanAbilityEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    AnimationBuilder IDLE = new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP);

    public NatureShotBase(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19794_ = false;
    }

    private <E extends IAnimatable> PlayState bodyAnimationController(AnimationEvent<E> event) {
        event.getController().setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    public int baseActionCooldown = 5;
    /**
     * Starts at baseActionCooldown, so hits are ignored at first. m_6532_ runs inside
     * super.m_8119_ before the decrement, so the earliest forwarded hit is on the sixth call.
     */
    public int actionCooldown = baseActionCooldown;
    @Override
    protected void m_6532_(HitResult pResult){
        // The parent's handling always runs, even when the ability call is held back by the
        // cooldown.
        super.m_6532_(pResult);
        if(titanAbility != null && actionCooldown <= 0){
            // Reset before onHit. The decrement at the end of the same call lowers it to 4, so the
            // next hit can be forwarded five calls later.
            actionCooldown = baseActionCooldown;
            titanAbility.onHit(pResult);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counts down once per call and stops at zero, so the cooldown never goes negative.
        actionCooldown = actionCooldown > 0 ? actionCooldown - 1 : 0;
    }

    public void registerControllers(AnimationData data) {
        AnimationController<NatureShotBase> body = new AnimationController<>(this, "nature_shot_base_body", 0, this::bodyAnimationController);
        data.addAnimationController(body);
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }
}
