/*
 * Platform ability entity. It takes all movement, attachment and overlap handling from
 * AbstractTitanAbilityEntity and adds one GeckoLib controller that loops the "idle" animation. The
 * constructor sets f_19794_ to true and m_5829_ returns true. Its m_8119_ and m_142265_ overrides
 * only call the parent.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.custom;

import net.minecraft.core.BlockPos;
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

public class AirPlatformBase extends AbstractTitanAbilityEntity implements IAnimatable {

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * One builder, reused on every predicate call. Returning CONTINUE keeps it looping.
     */
    AnimationBuilder IDLE = new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP);

    public AirPlatformBase(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19794_ = true;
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
        // A transition length of 0 switches to the idle animation at once, without blending.
        AnimationController<AirPlatformBase> body = new AnimationController<>(this, "air_titan_platform_base", 0, this::bodyAnimationController);
        data.addAnimationController(body);
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_142265_(Level pLevel, BlockPos pPos) {
        return super.m_142265_(pLevel, pPos);
    }
}
