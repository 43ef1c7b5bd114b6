/*
 * Defines a ground-bound Titan variant that shrinks itself with Pehkui scaling, registers and
 * persists five abilities, and drives GeckoLib animations from its movement and sitting state.
 * Each m_8119_ call recomputes a flying flag from the block under it. m_7023_ and m_21074_ replace
 * the inherited movement with their own friction-scaled acceleration, gravity and drag. m_6071_
 * routes player interaction through the parent class but refuses it when the player holds an
 * EarthTitanWand.
 */
package com.draterel.ars_titans.entity.custom.earth_titan;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.EarthPillarAbility;
import com.draterel.ars_titans.entity.custom.abilities.EarthWalkerAbility;
import com.draterel.ars_titans.entity.custom.abilities.FallTrapAbility;
import com.draterel.ars_titans.entity.custom.abilities.NatureDrillAbility;
import com.draterel.ars_titans.entity.custom.abilities.NatureShotAbility;
import com.draterel.ars_titans.item.wands.EarthTitanWand;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.easing.EasingType;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class EarthTitan extends Titan {
    AnimationBuilder IDLE_ANIMATION = new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder RUNNING_ANIMATION = new AnimationBuilder().addAnimation("running", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder SITTING_ANIMATION = new AnimationBuilder().addAnimation("sitting2", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder SPIN_ANIMATION = new AnimationBuilder().addAnimation("ring-spin", ILoopType.EDefaultLoopTypes.LOOP);

    /**
     * Not updated by any input; checkIfTitanIsFlying overwrites it on each m_8119_ call.
     */
    protected boolean flying = false;

    public EarthTitan(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        titanType = "Earth";

        // scale this entity to be smaller
        ScaleData height = ScaleTypes.HEIGHT.getScaleData(this);
        // A tick delay of 0 makes the 0.2 target scale apply straight away instead of easing in
        // over several ticks.
        ScaleData width = ScaleTypes.WIDTH.getScaleData(this);
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.setTargetScale(0.2f);
        width.setTargetScale(0.2f);

        // wrap the item handler in a LazyOptional
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void setupAbilities() {
        // The parent's abilities are set up first, so these five are added after them in
        // availableAbilities.
        super.setupAbilities();
        // adds the Fall Trap ability to the available abilities, adds a description
        FallTrapAbility fallTrapAbility = new FallTrapAbility("Fall Trap", "Creates a trap that actives when an entity other than the player or a titan enters the circle. Once activated, destroys the ground under the trap");
        availableAbilities.add(fallTrapAbility);

        // add the Nature Drill ability to the available abilities, adds a description
        NatureDrillAbility natureDrillAbility = new NatureDrillAbility("Nature Drill", "Creates a nature drill");
        availableAbilities.add(natureDrillAbility);

        // add the Earth Pillar ability to the available abilities, adds a description
        EarthPillarAbility earthPillarAbility = new EarthPillarAbility("Earth Pillar", "Creates a pillar of earth");
        availableAbilities.add(earthPillarAbility);

        // add the Earth Walker ability to the available abilities, adds a description
        EarthWalkerAbility earthWalkerAbility = new EarthWalkerAbility("Earth Walker", "Flying? That's scary, I prefer to stay on the ground.");
        availableAbilities.add(earthWalkerAbility);

        NatureShotAbility natureShotAbility = new NatureShotAbility("Nature Shot", "Shoots a powerful nature shot. A good tool for destroying terrain in any direction.");
        availableAbilities.add(natureShotAbility);

        // Saving happens only after all five additions, so the stored list holds the full set; the
        // flag is then set and mirrored into persistent data under the key "abilitiesHaveBeenSet".
        saveAbilitiesToNbt();

        abilitiesHaveBeenSet = true;
        getPersistentData().m_128379_("abilitiesHaveBeenSet", abilitiesHaveBeenSet);

    }

    protected void m_8097_() {
        super.m_8097_();
    }
    public void setFlying(boolean flying) {
        this.flying = flying;
    }
    public boolean isFlying() {
        return flying;
    }
    public void checkIfTitanIsFlying() {
        // The position is converted to a block position, and m_7495_ takes the block beneath it.
        BlockPos blockPosUnder = new BlockPos(m_20182_()).m_7495_();
        // The flag is true whenever the block state below satisfies m_60795_, so standing on the
        // edge of a ledge can also report flying.
        boolean flying = m_9236_().m_8055_(blockPosUnder).m_60795_();
        setFlying(flying);
    }

    private <E extends IAnimatable> PlayState ringSpinAnimationController(AnimationEvent<E> event) {
        // always play the ring spin animation
            event.getController().setAnimation(SPIN_ANIMATION);

        return PlayState.CONTINUE;
    }

    /**
     * Moving always wins: a sitting titan that is still moving shows the running loop, not
     * "sitting2".
     */
    private <E extends IAnimatable> PlayState idleAnimationController(AnimationEvent<E> event) {
        // if not moving, play the idle animation
        // if moving, play the running animation
        if (event.isMoving()) {
            event.getController().setAnimation(RUNNING_ANIMATION);
        }
        else {
            // if sitting, play the sitting animation
            if (this.m_21825_()) {
                event.getController().setAnimation(SITTING_ANIMATION);
            } else {
                event.getController().setAnimation(IDLE_ANIMATION);
            }

        }



        return PlayState.CONTINUE;
    }


    private <E extends IAnimatable> PlayState runningAnimationController(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(RUNNING_ANIMATION);
            return PlayState.CONTINUE;
        }

        // not moving: clear the animation cache and stop
        event.getController().clearAnimationCache();
        return PlayState.STOP;
    }
    @Override
    public void registerControllers(AnimationData data) {
        // The transition length is 10*2 = 20 ticks, eased with EaseInOutSine; the ring-spin
        // controller runs alongside it, so the two animations can layer.
        AnimationController<EarthTitan> earthTitanIdle = new AnimationController<>(this, "earth_titan_idle", 10*2, this::idleAnimationController);
        earthTitanIdle.easingType = EasingType.EaseInOutSine;
        data.addAnimationController(earthTitanIdle);

        AnimationController<EarthTitan> ringSpin = new AnimationController<>(this, "earth_titan_ring_sping", 10*2, this::ringSpinAnimationController);
        ringSpin.easingType = EasingType.EaseInOutSine;
        data.addAnimationController(ringSpin);
    }

    public static AttributeSupplier setAttributes() {
        // Starts from TamableAnimal's base attribute builder and overrides six attributes before
        // building.
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 300)
                .m_22268_(Attributes.f_22284_, 10)
                .m_22268_(Attributes.f_22281_, 3f)
                .m_22268_(Attributes.f_22283_, 1f)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22278_, 10.0D).m_22265_();
    }

    @Override
    protected void m_8099_() {
        // Both fields are assigned before super.m_8099_() so that the inherited method runs with
        // the earth-specific values already in place.
        followDistance = (10);
        titanMovementType = GROUND_MOVEMENT_TYPE;
        super.m_8099_();
    }


    @Override
    public boolean canRiderInteract() {
        return true;
    }

    @Override
    public boolean m_21481_(BlockPathTypes pPathType) {
        // Every path type is accepted, whatever BlockPathTypes value is passed.
        return true;
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // check if the titan is flying
        checkIfTitanIsFlying();
    }

    /**
     * Moves the entity based on the specified heading.
     */
    @Override
    public void m_7023_(@NotNull Vec3 pTravelVector) {
        if (this.m_6142_() || this.m_6109_()) {
            double gravity = 0.08D;
            // Friction comes from the block state at m_20099_(), queried with this entity as
            // context.
            float friction = f_19853_.m_8055_(m_20099_()).getFriction(this.f_19853_, this.m_20099_(), this);
            // Example: with friction 0.6, dragFactor = 0.6 * 0.91 = 0.546, so horizontal speed is
            // multiplied by 0.546 each call when the damping branch runs.
            float dragFactor = friction * 0.91F;
            // Acceleration scales with the inverse cube of friction: at 0.6 the factor is 0.216 /
            // 0.216 = 1, so speed equals m_6113_(); at friction 0.98 it is about 0.23 times that.
            float speed = m_6113_() * (0.21600002F / (friction * friction * friction));
            this.m_19920_(speed, pTravelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            Vec3 deltaMovementAfterMoving = this.m_20184_();
            double verticalMovement = deltaMovementAfterMoving.f_82480_;
            // Gravity of 0.08 is subtracted from the vertical motion only when m_20068_() is
            // false.
            if (!m_20068_()) {
                verticalMovement -= gravity;
            }

            // When m_147223_() is true the velocity is stored undamped; otherwise horizontal
            // motion is scaled by dragFactor and vertical motion by 0.98.
            if (this.m_147223_()) {
                this.m_20334_(deltaMovementAfterMoving.f_82479_, verticalMovement, deltaMovementAfterMoving.f_82481_);
            } else {
                this.m_20334_(deltaMovementAfterMoving.f_82479_ * dragFactor, verticalMovement * 0.9800000190734863D, deltaMovementAfterMoving.f_82481_ * dragFactor);
            }
        }

        // Runs after the movement branch whether or not that branch executed.
        this.m_21043_(this, this instanceof FlyingAnimal);
    }

    public @NotNull Vec3 m_21074_(Vec3 pDeltaMovement, float pFriction) {
        // Same inverse-cube friction scaling as in m_7023_, applied to the supplied delta and
        // friction instead of the block below.
        float speed = this.m_6113_() * (0.21600002F / (pFriction * pFriction * pFriction));
        this.m_19920_(speed , pDeltaMovement);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // Returns the motion as it stands after m_6478_ has moved the entity.
        return this.m_20184_();
    }

    @Override
    public @NotNull InteractionResult m_6071_(@NotNull Player pPlayer, @NotNull InteractionHand pHand) {
        // The interaction logic runs only when m_5776_() is false.
        if (!this.m_9236_().m_5776_()) {
            ItemStack item = pPlayer.m_21120_(pHand);
            // Holding an EarthTitanWand in the interacting hand returns before the parent's
            // interaction is reached.
            if (item.m_41720_() instanceof EarthTitanWand) {
                return InteractionResult.FAIL;
            }
            // The parent's result is discarded; every path through this method returns FAIL.
            super.m_6071_(pPlayer, pHand);
        }


        return InteractionResult.FAIL;
    }

    @Override
    public void sendMessage(String message) {
        // if the owner is not null, send the message to the owner
        if (this.m_21826_() != null) {
            this.m_21826_().m_213846_(Component.m_237113_(message));
        }
    }

}
