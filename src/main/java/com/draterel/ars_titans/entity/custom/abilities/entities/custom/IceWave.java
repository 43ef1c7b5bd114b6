/*
 * Ice wave ability entity. It plays an "appear" animation once and then loops "appear_last_frame",
 * so it stays in its final pose, with the controller running at double speed. The constructor sets
 * f_19794_ to true and m_5829_ returns false. Its m_8119_ and m_142265_ overrides only call the
 * parent, so ability events and movement come from AbstractTitanAbilityEntity.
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

public class IceWave extends AbstractTitanAbilityEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Chained so that "appear" plays once and "appear_last_frame" then loops. Without the second
     * step the wave would not stay in its final pose.
     */
    AnimationBuilder APPEAR = new AnimationBuilder().addAnimation("appear", ILoopType.EDefaultLoopTypes.PLAY_ONCE).addAnimation("appear_last_frame", ILoopType.EDefaultLoopTypes.LOOP);

    public IceWave(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19794_ = true;
    }

    private <E extends IAnimatable> PlayState bodyAnimationController(AnimationEvent<E> event) {
        event.getController().setAnimation(APPEAR);
        return PlayState.CONTINUE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    public void registerControllers(AnimationData data) {
        AnimationController<IceWave> body = new AnimationController<>(this, "ice_wave_appear", 0, this::bodyAnimationController);
        // At speed 2.0 the appear animation takes half its authored length.
        body.setAnimationSpeed(2.0d);
        data.addAnimationController(body);
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_142265_(Level pLevel, BlockPos pPos) {
        return super.m_142265_(pLevel, pPos);
    }
}
