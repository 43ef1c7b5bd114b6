/*
 * Defines an ice titan that flies and fights with icicle projectiles, and carries three ice
 * abilities. The constructor shrinks the entity and installs flying movement control.
 * setupAbilities fills the ability list. m_8099_ registers the targeting and movement goals,
 * including a ranged goal that starts disabled until toggleAttackTargetGoal turns it on. m_6504_,
 * the RangedAttackMob hook, builds an IcicleProjectile aimed at its target. Two synced boolean
 * flags, written through setIceBlessingRunning and setFrostFieldRunning, drive the matching
 * animation controllers registered in registerControllers. Every m_8119_ call refreshes the flying
 * field from the block beneath.
 */
package com.draterel.ars_titans.entity.custom.ice_titan;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.FrostFieldAbility;
import com.draterel.ars_titans.entity.custom.abilities.IceBlessingAbility;
import com.draterel.ars_titans.entity.custom.abilities.IceWaveAbility;
import com.draterel.ars_titans.entity.goals.FlyCloseToPlayerOrTargetGoal;
import com.draterel.ars_titans.entity.goals.NearbyTitanHurtByGoal;
import com.draterel.ars_titans.entity.goals.RangedAttackAndAvoidGoal;
import com.draterel.ars_titans.item.wands.IceTitanWand;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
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

public class IceTitan extends Titan implements FlyingAnimal, RangedAttackMob {
    /**
     * Looping animations chosen by the controller predicates below; each string is the animation
     * name GeckoLib looks up.
     */
    AnimationBuilder IDLE_ANIMATION = new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder RUNNING_ANIMATION = new AnimationBuilder().addAnimation("running", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder ICE_BLESSING_ANIMATION = new AnimationBuilder().addAnimation("shield_spin", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder FROST_FIELD_ANIMATION = new AnimationBuilder().addAnimation("weight_spin", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder SPIN_ANIMATION = new AnimationBuilder().addAnimation("ring_spin", ILoopType.EDefaultLoopTypes.LOOP);
    /**
     * Written by checkIfTitanIsFlying on every m_8119_ call; m_29443_ does not read it and returns
     * true regardless.
     */
    protected boolean flying = false;

    /**
     * Synced flag set through setIceBlessingRunning; iceBlessingAnimationController plays the
     * shield spin while it is true.
     */
    private static final EntityDataAccessor<Boolean> ICE_BLESSING_RUNNING =
            SynchedEntityData.m_135353_(IceTitan.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> FROST_FIELD_RUNNING =
            SynchedEntityData.m_135353_(IceTitan.class, EntityDataSerializers.f_135035_);

    /**
     * Kept so toggleAttackTargetGoal can flip its enabled flag; it stays null until m_8099_
     * creates it.
     */
    RangedAttackAndAvoidGoal rangedAttackAndAvoidGoal;
    /**
     * Mirrors rangedAttackAndAvoidGoal.enabled, and toggleAttackTargetGoal updates both together.
     */
    boolean isAttackingTarget;

    public IceTitan(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.titanType = "Ice";
        isAttackingTarget = false;
        // Both axes are scaled to 0.4 with no tick delay, so the shrink applies at once instead of
        // easing in.
        ScaleData height = ScaleTypes.HEIGHT.getScaleData(this);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(this);
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.setTargetScale(0.4f);
        width.setTargetScale(0.4f);

        this.titanMovementType = AIR_MOVEMENT_TYPE;
        // The flying move control replaces the inherited one so the entity can be steered through
        // the air.
        this.f_21342_ = new FlyingMoveControl(this, 10, true);

        this.followDistance = 15;

        // Wraps the inherited itemHandler in a LazyOptional that yields it when first requested.
        this.lazyItemHandler = LazyOptional.of(() -> this.itemHandler);
    }

    @Override
    public void setupAbilities() {
        // The parent's abilities are added first, and the three ice abilities are then appended to
        // availableAbilities.
        super.setupAbilities();

        IceWaveAbility iceWaveAbility = new IceWaveAbility("Ice Wave", "A damaging wave of ice");
        this.availableAbilities.add(iceWaveAbility);

        IceBlessingAbility iceBlessingAbility = new IceBlessingAbility("Ice Blessing", "Heal the player over time");
        this.availableAbilities.add(iceBlessingAbility);

        FrostFieldAbility frostFieldAbility = new FrostFieldAbility("Frost Field", "Makes mobs nearby slow");
        this.availableAbilities.add(frostFieldAbility);

        // The list is written to NBT before the flag is set, and the flag is also stored in
        // persistent data under abilitiesHaveBeenSet.
        this.saveAbilitiesToNbt();
        this.abilitiesHaveBeenSet = true;
        this.getPersistentData().m_128379_("abilitiesHaveBeenSet", abilitiesHaveBeenSet);
    }

    @Override
    protected void m_8097_() {
        // Both ability flags are registered with a false default after the parent's entries, so
        // neither ability animation plays on spawn.
        super.m_8097_();
        this.f_19804_.m_135372_(ICE_BLESSING_RUNNING, false);
        this.f_19804_.m_135372_(FROST_FIELD_RUNNING, false);
    }

    public void setFlying(boolean flying){
        this.flying = flying;
    }

    @Override
    public boolean m_29443_() {
        return true;
    }

    public void checkIfTitanIsFlying(){
        // get block below the titan
        BlockPos blockPosUnder = new BlockPos(this.m_20182_()).m_7495_();
        // The titan counts as flying when the block state one below its position passes m_60795_.
        boolean flying = this.m_9236_().m_8055_(blockPosUnder).m_60795_();
        this.setFlying(flying);
    }

    private <E extends IAnimatable> PlayState iceBlessingAnimationController(final AnimationEvent<E> event){
        // The shield spin plays only while the synced flag is true. On stop the cache is cleared,
        // so the animation starts again from its beginning the next time the flag turns on.
        if(this.getIceBlessingRunning()){
            event.getController().setAnimation(ICE_BLESSING_ANIMATION);
            return PlayState.CONTINUE;
        }
        event.getController().clearAnimationCache();
        return PlayState.STOP;
    }

    private <E extends IAnimatable> PlayState frostFieldAnimationController(final AnimationEvent<E> event){
        // Same pattern as the Ice Blessing controller, keyed on FROST_FIELD_RUNNING.
        if(this.getFrostFieldRunning()){
            event.getController().setAnimation(FROST_FIELD_ANIMATION);
            return PlayState.CONTINUE;
        }
        event.getController().clearAnimationCache();
        return PlayState.STOP;
    }


    private <E extends IAnimatable> PlayState idleAnimationController(final AnimationEvent<E> event) {
        // Picks running or idle from GeckoLib's movement check and always returns CONTINUE, so one
        // of the two is always playing.
        if (event.isMoving()) {
            event.getController().setAnimation(RUNNING_ANIMATION);
        } else {
            event.getController().setAnimation(IDLE_ANIMATION);
        }

        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState ringSpinAnimationController(final AnimationEvent<E> event) {
        // The ring spin plays unconditionally, alongside whichever body animation the idle
        // controller picks.
        event.getController().setAnimation(SPIN_ANIMATION);

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The body and ring controllers blend over 20 ticks, the body one with sine easing. The
        // two ability controllers use 0, so their spins start and stop at once when the flags
        // change.
        AnimationController<IceTitan> iceTitanIdle = new AnimationController<>(this, "ice_titan_idle", 20, this::idleAnimationController);
        iceTitanIdle.easingType = EasingType.EaseInOutSine;
        data.addAnimationController(iceTitanIdle);

        AnimationController<IceTitan> ringSpin = new AnimationController<>(this, "ice_titan_ring_spin", 20, this::ringSpinAnimationController);
        data.addAnimationController(ringSpin);

        AnimationController<IceTitan> iceBlessing = new AnimationController<>(this, "ice_blessing",0, this::iceBlessingAnimationController);
        data.addAnimationController(iceBlessing);

        AnimationController<IceTitan> frostField = new AnimationController<>(this, "frost_field",0, this::frostFieldAnimationController);
        data.addAnimationController(frostField);
    }

    /**
     * Base attribute set. The attribute read as attackDmg in m_6504_ is given 18 here, so icicles
     * are built with damage 18 / 5 = 3.6.
     */
    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 300)
                .m_22268_(Attributes.f_22284_, 10)
                .m_22268_(Attributes.f_22281_, 18)
                .m_22268_(Attributes.f_22283_, 1)
                .m_22268_(Attributes.f_22279_, 0.5)
                .m_22268_(Attributes.f_22280_, 0.5f)
                .m_22268_(Attributes.f_22278_, 10)
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        // Reset to 15 before super.m_8099_() runs.
        this.followDistance = 15;

        super.m_8099_();
        // Target priorities, highest first: the owner's attacker, then the owner's target, then
        // whoever hurt this titan, then attackers of titans within radius 15.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        // when other titans nearby are hurt, this titan should attack the attacker
        this.f_21346_.m_25352_(4, new NearbyTitanHurtByGoal(this, 15.0F));

        // The ranged goal is registered disabled, so the titan only shoots icicles after
        // toggleAttackTargetGoal enables it. The values 3.0 and 6.0 are passed to the goal
        // unchanged.
        this.rangedAttackAndAvoidGoal = new RangedAttackAndAvoidGoal(this, 3.0F, 6.0F);
        this.rangedAttackAndAvoidGoal.enabled = false;
        this.f_21345_.m_25352_(8, this.rangedAttackAndAvoidGoal);

        // Priority 9 sits below the ranged goal's 8, so following the player or target can give
        // way while the ranged goal runs.
        this.f_21345_.m_25352_(9, new FlyCloseToPlayerOrTargetGoal(this, 0.2));
    }

    public void toggleAttackTargetGoal(){
        // Does nothing before m_8099_ has created the goal. Each call flips the goal and
        // isAttackingTarget together and, when m_21826_() is non-null, sends it a message naming
        // the new state.
        if (rangedAttackAndAvoidGoal != null) {
            if (isAttackingTarget) {
                rangedAttackAndAvoidGoal.enabled = false;
                isAttackingTarget = false;
                if (this.m_21826_() != null) {
                    this.m_21826_().m_213846_(Component.m_237113_("Disabled icicle attack"));
                }
            } else {
                isAttackingTarget = true;
                rangedAttackAndAvoidGoal.enabled = true;
                if (this.m_21826_() != null) {
                    this.m_21826_().m_213846_(Component.m_237113_("Enabled icicle attack"));
                }
            }
        }
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        if (pEntity instanceof Player) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canRiderInteract() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after the parent's tick, so flying reflects the position reached in this tick.
        checkIfTitanIsFlying();
    }

    @NotNull
    protected PathNavigation m_6037_(@NotNull Level pLevel) {
        FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, pLevel);
        flyingpathnavigation.m_26440_(false);
        flyingpathnavigation.m_7008_(true);
        flyingpathnavigation.m_26443_(true);
        return flyingpathnavigation;
    }

    @Override
    public void m_7023_(@NotNull Vec3 pTravelVector) {
        super.m_7023_(pTravelVector);
        // The extra movement runs only when m_6142_() or m_6109_() holds; otherwise only the
        // parent's travel and the closing m_21043_ call run.
        if (this.m_6142_() || this.m_6109_()) {
            // In the m_20069_ case, motion keeps 80% per call, and in the m_20077_ case it keeps
            // 50%; both use the flat 0.02 input factor.
            if (this.m_20069_()) {
                this.m_19920_(0.02F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.800000011920929));
            } else if (this.m_20077_()) {
                this.m_19920_(0.02F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.5));
            } else {
                BlockPos ground = new BlockPos(this.m_20185_(), this.m_20186_() - 1.0, this.m_20189_());
                // dragFactor is 0.91 in the air, and block friction times 0.91 when f_19861_.
                // 0.16277137 is 0.546 cubed, so on a block with friction 0.6 (dragFactor = 0.546)
                // accelerationFactor is 1.0 and the ground acceleration is 0.1. In the air the
                // acceleration is a flat 0.02.
                float dragFactor = 0.91F;
                if (this.f_19861_) {
                    dragFactor = this.f_19853_.m_8055_(ground).getFriction(this.f_19853_, ground, this) * 0.91F;
                }

                float accelerationFactor = 0.16277137F / (dragFactor * dragFactor * dragFactor);
                // dragFactor is recomputed from the same friction for the damping on the last
                // line, since accelerationFactor has already consumed its cube.
                dragFactor = 0.91F;
                if (this.f_19861_) {
                    dragFactor = this.f_19853_.m_8055_(ground).getFriction(this.f_19853_, ground, this) * 0.91F;
                }

                this.m_19920_(this.f_19861_ ? 0.1F * accelerationFactor : 0.02F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(dragFactor));
            }
        }

        this.m_21043_(this, false);
    }

    @NotNull
    public Vec3 m_21074_(@NotNull Vec3 pDeltaMovement, float pFriction) {
        // Acceleration is m_6113_() times 0.216 over friction cubed. With friction 0.6 the factor
        // is 0.216 / 0.216 = 1, so speed equals m_6113_(). Friction 0.3 gives 0.216 / 0.027 = 8
        // times that.
        float speed = this.m_6113_() * (0.21600002F / (pFriction * pFriction * pFriction));
        this.m_19920_(speed, pDeltaMovement);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        return this.m_20184_();
    }

    @Override
    @NotNull
    public InteractionResult m_6071_(@NotNull Player pPlayer, @NotNull InteractionHand pHand) {
        // Work happens only when m_5776_() is false, and every path returns FAIL. A held
        // IceTitanWand skips the parent interaction entirely, while any other item lets
        // super.m_6071_ run and its result is discarded.
        if (!this.m_9236_().m_5776_()) {
            ItemStack item = pPlayer.m_21120_(pHand);
            if (item.m_41720_() instanceof IceTitanWand) {
                return InteractionResult.FAIL;
            }
            super.m_6071_(pPlayer, pHand);
        }
        return InteractionResult.FAIL;
    }

    @Override
    public void m_6504_(LivingEntity pTarget, float pVelocity) {
        // Projectile damage is one fifth of the attackDmg value, e.g. 18 / 5 = 3.6, or 4 when the
        // attribute instance is null.
        AttributeInstance attackDmg = this.m_21051_(Attributes.f_22281_);
        IcicleProjectile proj = new IcicleProjectile(
                ModEntityTypes.ICICLE_PROJECTILE.get(),
                this.m_9236_(),
                (float) (attackDmg != null ? attackDmg.m_22135_() / 5 : 4)
        );
        proj.m_5602_(this);

        // The aim point is raised by half of f_20378_ from the target's standing dimensions, e.g.
        // 1.8 aims 0.9 above the target's position.
        Vec3 adjustedTargetPosition = new Vec3(
                pTarget.m_20182_().f_82479_, // x pos
                pTarget.m_20182_().f_82480_ + pTarget.m_6972_(Pose.STANDING).f_20378_ / 2.0F, // y pos
                pTarget.m_20182_().f_82481_ // z pos
        );
        Vec3 adjustedSourcePosition = new Vec3(
                this.m_20182_().f_82479_, // x pos
                this.m_20182_().f_82480_, // y pos
                this.m_20182_().f_82481_ // z pos
        );
        // The unnormalised offset from the titan to the aim point is the direction, with 1.8 as
        // speed and 0 spread, after the icicle is placed at the titan's position.
        Vec3 targetDirection = adjustedTargetPosition.m_82546_(adjustedSourcePosition);
        proj.m_146884_(this.m_20182_());
        proj.m_6686_(targetDirection.f_82479_, targetDirection.f_82480_, targetDirection.f_82481_, 1.8F, 0.0F);
        this.m_9236_().m_7967_(proj);
    }

    /**
     * Writes to synced entity data, so the change also reaches the animation controllers on the
     * client.
     */
    public void setIceBlessingRunning(boolean iceBlessingRunning) {
        this.f_19804_.m_135381_(ICE_BLESSING_RUNNING, iceBlessingRunning);
    }
    public boolean getIceBlessingRunning() {
        return this.f_19804_.m_135370_(ICE_BLESSING_RUNNING);
    }

    public void setFrostFieldRunning(boolean frostFieldRunning) {
        this.f_19804_.m_135381_(FROST_FIELD_RUNNING, frostFieldRunning);
    }
    public boolean getFrostFieldRunning() {
        return this.f_19804_.m_135370_(FROST_FIELD_RUNNING);
    }
}
