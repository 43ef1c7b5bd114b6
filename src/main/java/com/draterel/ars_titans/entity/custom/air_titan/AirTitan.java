/*
 * Defines a rideable, ranged-attacking titan that its owner steers directly in one of three fly
 * modes: Jetpack, Hover or Directional. The current fly mode and an air-aura flag live in synced
 * entity data. The mode decides how rider input builds the velocity in m_7023_ and whether that
 * velocity is damped or zeroed after each move; it is saved under "flyMode" and re-applied on
 * load. Each time m_8119_ runs, a local flying flag is recomputed from the block below, and that
 * flag drives the GeckoLib controllers and the climb strength. onMounted shrinks the player, adds
 * a reach modifier and registers a key listener, and onDismounted undoes these and returns to
 * Jetpack.
 */
package com.draterel.ars_titans.entity.custom.air_titan;

import com.draterel.ars_titans.ArsTitans;
import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.AirAuraAbility;
import com.draterel.ars_titans.entity.custom.abilities.PlatformAbility;
import com.draterel.ars_titans.entity.custom.abilities.ShrinkAbility;
import com.draterel.ars_titans.entity.goals.RoundRobinDroneAttackGoal;
import com.draterel.ars_titans.entity.goals.TitanRangedAttackGoal;
import com.draterel.ars_titans.registry.ModRegistry;

import java.util.ArrayList;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.PlayerRideable;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.EntityMountEvent;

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

/**
 * RangedAttackMob is met by m_6504_, which spawns an AirTitanBasicProjectile at the target.
 */
public class AirTitan extends Titan implements PlayerRideable, RangedAttackMob {


    /**
     * WALK_ANIMATION and SPRINT_ANIMATION name the same "sprinting" clip, so walking and sprinting
     * look alike. Every builder here loops, and each name has to match a clip in the titan's
     * animation file.
     */
    AnimationBuilder WALK_ANIMATION = new AnimationBuilder().addAnimation("sprinting", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder SPRINT_ANIMATION = new AnimationBuilder().addAnimation("sprinting", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder SIT_ANIMATION = new AnimationBuilder().addAnimation("stay", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder IDLE_BASE_ANIMATION = new AnimationBuilder().addAnimation("idle_base", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder BOOSTER_FLY_BASE_ANIMATION = new AnimationBuilder().addAnimation("booster_fly", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder BOOSTER_FLY_FORWARD_ANIMATION = new AnimationBuilder().addAnimation("booster_fly_forward", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder BOOSTER_FLY_BACKWARD_ANIMATION = new AnimationBuilder().addAnimation("booster_fly_backward", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder BOOSTER_FLY_RIGHT_ANIMATION = new AnimationBuilder().addAnimation("booster_fly_right", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder BOOSTER_FLY_LEFT_ANIMATION = new AnimationBuilder().addAnimation("booster_fly_left", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder BODY_FLY_BASE_ANIMATION = new AnimationBuilder().addAnimation("body_fly_base", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder ARMS_FLY_IDLE_ANIMATION = new AnimationBuilder().addAnimation("arms_fly_idle", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder ARMS_FLY_FORWARD_ANIMATION = new AnimationBuilder().addAnimation("arms_fly_forward", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder ARMS_FLY_BACKWARD_ANIMATION = new AnimationBuilder().addAnimation("arms_fly_backward", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder ARMS_FLY_RIGHT_ANIMATION = new AnimationBuilder().addAnimation("arms_fly_right", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder ARMS_FLY_LEFT_ANIMATION = new AnimationBuilder().addAnimation("arms_fly_left", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder ARMS_FALLING_ANIMATION = new AnimationBuilder().addAnimation("arms_fly_down", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder EYE_OFFSET = new AnimationBuilder().addAnimation("eye_offset", ILoopType.EDefaultLoopTypes.LOOP);
    AnimationBuilder AIR_AURA_ROTATION = new AnimationBuilder().addAnimation("aura_rotation", ILoopType.EDefaultLoopTypes.LOOP);
    /**
     * Set by setAirAuraRunning and read by airAuraAnimationController; being synced entity data,
     * it reaches the side that renders the aura.
     */
    private static final EntityDataAccessor<Boolean> AIR_AURA_RUNNING =
            SynchedEntityData.m_135353_(AirTitan.class, EntityDataSerializers.f_135035_);
    /**
     * Not synced or saved; checkIfTitanIsFlying overwrites it on every m_8119_ call, so a value
     * passed to setFlying lasts only until the next call.
     */
    protected boolean flying = false;
    /**
     * Kept equal to attackNearbyMonstersGoal.enabled by toggleAttackNearbyMonsters; both start
     * false.
     */
    public boolean isAttackingNearbyMonsters = false;
    /**
     * Id of the modifier from the last onMounted call, used by onDismounted to remove it again.
     */
    private UUID reachModifierId;
    /**
     * Holds one of the three TITAN_FLY_* names, since setFlyMode, the only writer here, ignores
     * any other string.
     */
    private static final EntityDataAccessor<String> CURRENT_FLY_MODE =
            SynchedEntityData.m_135353_(AirTitan.class, EntityDataSerializers.f_135030_);
    public static final String TITAN_CYCLE_FLY_MODE = "titan_cycle_fly_mode";

    public static final String TITAN_FLY_HOVER = "Hover";
    public static final String TITAN_FLY_DIRECTIONAL = "Directional";
    public static final String TITAN_FLY_NORMAL = "Jetpack";

    //goals
    private RoundRobinDroneAttackGoal attackNearbyMonstersGoal;

    /**
     * The order of this list fixes the cycle order of cycleFlyingMode: Jetpack, then Hover, then
     * Directional, then back to Jetpack.
     */
    public ArrayList<String> flyingModes;

    /**
     * Last modifier built by onMounted; onDismounted passes it to m_22109_ before removing it by
     * reachModifierId.
     */
    AttributeModifier reachModifier;

    /**
     * Also shrinks the titan itself to 0.2 of its height and width through Pehkui. A tick delay of
     * 0 means the target scale is not eased in over several ticks.
     */
    public AirTitan(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.titanType = "Air";
        this.flyingModes = new ArrayList<>();
        this.flyingModes.add(TITAN_FLY_NORMAL);
        this.flyingModes.add(TITAN_FLY_HOVER);
        this.flyingModes.add(TITAN_FLY_DIRECTIONAL);

        ScaleData height = ScaleTypes.HEIGHT.getScaleData(this);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(this);
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.setTargetScale(0.2f);
        width.setTargetScale(0.2f);

        // The supplier reads the inherited itemHandler only when the optional is resolved.
        this.lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    /**
     * Adds the two entries after the superclass ones, with Jetpack and false as defaults;
     * getCurrentFlyMode and getAirAuraRunning read these entries.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CURRENT_FLY_MODE, TITAN_FLY_NORMAL);
        this.f_19804_.m_135372_(AIR_AURA_RUNNING, false);
    }

    /**
     * Appends the three air abilities after those from super.setupAbilities(). It then saves the
     * list with saveAbilitiesToNbt before setting abilitiesHaveBeenSet, and stores that flag in
     * the persistent data as well.
     */
    @Override
    public void setupAbilities() {
        super.setupAbilities();
        AirAuraAbility airAuraAbility = new AirAuraAbility("Air Aura", "No no sphere");
        this.availableAbilities.add(airAuraAbility);

        ShrinkAbility shrinkAbility = new ShrinkAbility("Shrink", "Values lower than 10 will shrink the player. Values higher than 10 will make the player grow.");
        this.availableAbilities.add(shrinkAbility);

        PlatformAbility platformAbility = new PlatformAbility("Platform", "Creates a platform under the player");
        this.availableAbilities.add(platformAbility);

        this.saveAbilitiesToNbt();
        this.abilitiesHaveBeenSet = true;
        // save in nbt
        this.getPersistentData().m_128379_("abilitiesHaveBeenSet", this.abilitiesHaveBeenSet);

    }

    /**
     * Each accepted name passes a flag to m_20242_ (true for Hover and Directional, false for
     * Jetpack), stores the name in the synced entry and sends a chat message. Any other string
     * only prints to standard output and leaves the mode and the flag unchanged.
     */
    public void setFlyMode(@NotNull String flyMode) {
        switch (flyMode) {
            case TITAN_FLY_HOVER:
                this.m_20242_(true);
                this.f_19804_.m_135381_(CURRENT_FLY_MODE, TITAN_FLY_HOVER);
                this.sendMessage("Titan is now in " + TITAN_FLY_HOVER + " fly mode");
                break;
            case TITAN_FLY_DIRECTIONAL:
                this.m_20242_(true);
                this.f_19804_.m_135381_(CURRENT_FLY_MODE, TITAN_FLY_DIRECTIONAL);
                this.sendMessage("Titan is now in " + TITAN_FLY_DIRECTIONAL + " fly mode");
                break;
            case TITAN_FLY_NORMAL:
                this.m_20242_(false);
                this.f_19804_.m_135381_(CURRENT_FLY_MODE, TITAN_FLY_NORMAL);
                this.sendMessage("Titan is now in Normal fly mode");
                break;
            default:
                System.out.println("Invalid titan fly mode");
                break;
        }
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean isFlying() {
        return flying;
    }

    /**
     * Takes m_7495_ of the BlockPos built from m_20182_, then sets flying to whatever m_60795_
     * returns for the block state there.
     */
    public void checkIfTitanIsFlying() {
        BlockPos blockPosUnder = new BlockPos(this.m_20182_()).m_7495_();
        boolean flying = this.m_9236_().m_8055_(blockPosUnder).m_60795_();
        this.setFlying(flying);
    }

    public String getCurrentFlyMode() {
        return this.f_19804_.m_135370_(CURRENT_FLY_MODE);
    }

    /**
     * Steps to the next entry in flyingModes and wraps around. Example: from Directional, indexOf
     * gives 2, plus one is 3, which exceeds size 3 minus 1, so index 0 (Jetpack) is chosen. A mode
     * not in the list gives indexOf -1, so the result is also index 0.
     */
    public void cycleFlyingMode() {
        int nextModeIndex = this.flyingModes.indexOf(this.getCurrentFlyMode()) + 1;
        nextModeIndex = nextModeIndex > this.flyingModes.size() - 1 ? 0 : nextModeIndex;
        this.setFlyMode(this.flyingModes.get(nextModeIndex));
        System.out.println("Current titan fly mode: " + this.getCurrentFlyMode());
    }

    /**
     * Plays the eye offset clip only while m_146898_ is true and stops the controller otherwise.
     */
    private <E extends IAnimatable> PlayState ridingAnimationController(AnimationEvent<E> event) {
        if (this.m_146898_()) {
            event.getController().setAnimation(EYE_OFFSET);
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * The checks run in this order, so a moving ground titan never shows the sit clip even when
     * m_21825_ is true. A flying titan gets the fly body clip rather than walk or sprint. The
     * sprint branch needs m_6688_ to be non-null, which holds only while the owner rides, so
     * another rider cannot trigger it.
     */
    private <E extends IAnimatable> PlayState bodyAnimationController(@NotNull AnimationEvent<E> event) {
        if (event.isMoving() && !isFlying() && this.m_6688_() != null && this.m_6688_().m_20142_()) {
            event.getController().setAnimation(SPRINT_ANIMATION);
        } else if (event.isMoving() && !isFlying()) {
            event.getController().setAnimation(WALK_ANIMATION);
        } else if (this.m_21825_()) {
            event.getController().setAnimation(SIT_ANIMATION);
        } else if (isFlying()) {
            event.getController().setAnimation(BODY_FLY_BASE_ANIMATION);
        } else {
            event.getController().setAnimation(IDLE_BASE_ANIMATION);
        }
        return PlayState.CONTINUE;
    }

    /**
     * Keeps the base booster pose playing for as long as flying is true, running beside the
     * direction controller below.
     */
    private <E extends IAnimatable> PlayState flyingBoosterAnimationController(AnimationEvent<E> event) {
        if (isFlying()) {
            event.getController().setAnimation(BOOSTER_FLY_BASE_ANIMATION);
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * Picks one clip in the priority order forward, backward, right, left. If flying is true but
     * no direction is held, or flying is false, the controller's animation cache is cleared before
     * it returns STOP.
     */
    private <E extends IAnimatable> PlayState flyingBoosterDirectionAnimationController(AnimationEvent<E> event) {
        if (isFlying()) {
            if (getIsGoingForward()) {
                event.getController().setAnimation(BOOSTER_FLY_FORWARD_ANIMATION);
                return PlayState.CONTINUE;
            } else if (getIsGoingBackward()) {
                event.getController().setAnimation(BOOSTER_FLY_BACKWARD_ANIMATION);
                return PlayState.CONTINUE;
            } else if (getIsGoingRight()) {
                event.getController().setAnimation(BOOSTER_FLY_RIGHT_ANIMATION);
                return PlayState.CONTINUE;
            } else if (getIsGoingLeft()) {
                event.getController().setAnimation(BOOSTER_FLY_LEFT_ANIMATION);
                return PlayState.CONTINUE;
            }
        }
        event.getController().clearAnimationCache();
        return PlayState.STOP;
    }

    /**
     * Uses the same priority as the booster direction controller but always returns CONTINUE while
     * flying. With no horizontal input it falls through to the falling clip when getIsFalling is
     * true and to the idle clip otherwise.
     */
    private <E extends IAnimatable> PlayState flyingArmDirectionAnimationController(AnimationEvent<E> event) {
        if (isFlying()) {
            if (getIsGoingForward()) {
                event.getController().setAnimation(ARMS_FLY_FORWARD_ANIMATION);
                return PlayState.CONTINUE;
            } else if (getIsGoingBackward()) {
                event.getController().setAnimation(ARMS_FLY_BACKWARD_ANIMATION);
                return PlayState.CONTINUE;
            } else if (getIsGoingRight()) {
                event.getController().setAnimation(ARMS_FLY_LEFT_ANIMATION);
                return PlayState.CONTINUE;
            } else if (getIsGoingLeft()) {
                event.getController().setAnimation(ARMS_FLY_RIGHT_ANIMATION);
                return PlayState.CONTINUE;
            } else if (getIsFalling()) {
                event.getController().setAnimation(ARMS_FALLING_ANIMATION);
                return PlayState.CONTINUE;
            } else {
                event.getController().setAnimation(ARMS_FLY_IDLE_ANIMATION);
                return PlayState.CONTINUE;
            }
        }
        event.getController().clearAnimationCache();
        return PlayState.STOP;
    }

    /**
     * Tracks the synced AIR_AURA_RUNNING flag, so the rotation clip starts and stops whenever
     * setAirAuraRunning changes it.
     */
    private <E extends IAnimatable> PlayState airAuraAnimationController(AnimationEvent<E> event) {
        if (this.getAirAuraRunning()) {
            event.getController().setAnimation(AIR_AURA_ROTATION);
            return PlayState.CONTINUE;
        }
        event.getController().clearAnimationCache();
        return PlayState.STOP;
    }

    /**
     * Adds six controllers that run side by side: body, booster base, booster direction, arm
     * direction, riding eye offset and air aura. All but the aura blend over 10 ticks; the aura
     * uses 0, so it switches at once. The booster base and the aura keep the default easing.
     */
    @Override
    public void registerControllers(AnimationData data) {
        // this is the main titan  controller
        AnimationController<AirTitan> airTitanBody = new AnimationController(this, "air_titan_body", 10f, this::bodyAnimationController);
        airTitanBody.easingType = EasingType.EaseInOutSine;
        data.addAnimationController(airTitanBody);

        // controller for the booster position
        AnimationController<AirTitan> airTitanBoosterFlyingBase = new AnimationController(this, "air_titan_booster_flying_base", 10f, this::flyingBoosterAnimationController);
        data.addAnimationController(airTitanBoosterFlyingBase);

        // controller for the booster direction
        AnimationController<AirTitan> airTitanBoosterFlyingDirection = new AnimationController(this, "air_titan_booster_flying_direction", 10f, this::flyingBoosterDirectionAnimationController);
        airTitanBoosterFlyingDirection.easingType = EasingType.EaseInOutSine;
        data.addAnimationController(airTitanBoosterFlyingDirection);

        // controller for the arm direction
        AnimationController<AirTitan> airTitanArmFlyingDirection = new AnimationController(this, "air_titan_arm_flying_direction", 10f, this::flyingArmDirectionAnimationController);
        airTitanArmFlyingDirection.easingType = EasingType.EaseInOutSine;
        data.addAnimationController(airTitanArmFlyingDirection);

        AnimationController<AirTitan> airTitanEyeOffsetWhenRiding = new AnimationController(this, "air_titan_eye_offset_when_riding", 10f, this::ridingAnimationController);
        airTitanEyeOffsetWhenRiding.easingType = EasingType.EaseInOutSine;
        data.addAnimationController(airTitanEyeOffsetWhenRiding);

        AnimationController<AirTitan> airAuraAnimationController = new AnimationController(this, "air_titan_air_aura", 0f, this::airAuraAnimationController);
        data.addAnimationController(airAuraAnimationController);

    }

    /**
     * Base attribute values added on top of the m_21552_ defaults of TamableAnimal; m_22265_
     * builds the supplier.
     */
    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 300)
                .m_22268_(Attributes.f_22284_, 10)
                .m_22268_(Attributes.f_22281_, 3)
                .m_22268_(Attributes.f_22283_, 1d)
                .m_22268_(Attributes.f_22279_, 0.5f)
                .m_22268_(Attributes.f_22278_, 10f)
                .m_22265_();
    }

    /**
     * followDistance and titanMovementType are assigned before super.m_8099_(), so anything the
     * superclass builds from them there sees 10 and GROUND_MOVEMENT_TYPE.
     */
    @Override
    protected void m_8099_() {
        this.followDistance = 10;
        this.titanMovementType = GROUND_MOVEMENT_TYPE;
        super.m_8099_();
        this.f_21345_.m_25352_(3, new TitanRangedAttackGoal(this));

        // The drone goal is built with 15.0F and starts disabled. Only toggleAttackNearbyMonsters
        // turns it on, whether it is called directly or from m_7378_.
        this.attackNearbyMonstersGoal = new RoundRobinDroneAttackGoal(this, 15.0F);
        this.attackNearbyMonstersGoal.enabled = false;
        this.f_21345_.m_25352_(6, this.attackNearbyMonstersGoal);
        // TITAN DEFAULT TARGETING GOALS
        // default target: owner attacker
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        // default target: owner target
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // default target: target attacker
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));

    }

    /**
     * Flips isAttackingNearbyMonsters and the goal's enabled flag together, and tells the owner
     * when m_21826_ is non-null. It does nothing while the goal is still null, which is the case
     * until m_8099_ has created it.
     */
    public void toggleAttackNearbyMonsters() {
        if (this.attackNearbyMonstersGoal != null) {
            if (isAttackingNearbyMonsters) {
                this.attackNearbyMonstersGoal.enabled = false;
                this.isAttackingNearbyMonsters = false;
                if(this.m_21826_() != null) {
                    this.m_21826_().m_213846_(Component.m_237113_("Disabled nearby monsters attack"));
                }
            } else {
                this.isAttackingNearbyMonsters = true;
                this.attackNearbyMonstersGoal.enabled = true;
                if(this.m_21826_() != null) {
                    this.m_21826_().m_213846_(Component.m_237113_("Enabled nearby monsters attack"));
                }
            }
        }
    }

    @Override
    public boolean canRiderInteract() {
        return false;
    }


    /**
     * Recomputes flying right after the superclass call, so the animation controllers and
     * getUpwardsMovement read a value set on the latest call.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        this.checkIfTitanIsFlying();
    }

    /**
     * Works in two stages. First, while the owner rides, held keys set the velocity and the titan
     * takes the player's m_6080_. Then, when m_6142_ or m_6109_ is true, the titan moves once by
     * that velocity, which is afterwards kept, damped or zeroed depending on the fly mode.
     */
    @Override
    public void m_7023_(@NotNull Vec3 pTravelVector) {
        Player player = (Player) this.m_21826_();
        if (player != null && this.isBeingRiddenByItsOwner(player)) {
            // Sprinting adds 0.25 to whichever base speed the mode uses. Example: Jetpack gives
            // 0.2 + 0.25 = 0.45, Directional 0.6 + 0.25 = 0.85 and Hover 0.5 + 0.25 = 0.75.
            // Jetpack and Hover zero the Y of the player's vector first; Directional keeps it, so
            // looking up or down also climbs or dives.
            float sprintingFactor = 0;
            if (player.m_20142_()) {
                sprintingFactor = 0.25f;
            }
            float flyingSpeed = 0.6f;
            float walkingSpeed = 0.2f;
            Vec3 forward = player.m_20156_();
            if (this.getCurrentFlyMode().equals(TITAN_FLY_NORMAL)) {
                forward = new Vec3(forward.f_82479_, 0, forward.f_82481_).m_82541_();
                forward = forward.m_82490_(walkingSpeed + sprintingFactor);
            } else if (this.getCurrentFlyMode().equals(TITAN_FLY_DIRECTIONAL)) {
                forward = forward.m_82541_();
                forward = forward.m_82490_(flyingSpeed + sprintingFactor);
            } else {
                forward = new Vec3(forward.f_82479_, 0, forward.f_82481_).m_82541_();
                forward = forward.m_82490_(0.5 + sprintingFactor);
            }

            // Key input is added to the current velocity. In Hover and Directional the last call
            // usually zeroed it, so only this call's input counts. In Jetpack the damped velocity
            // carries over and input builds on it.
            Vec3 movement = this.m_20184_();
            boolean isBeingToldToMove = false;

            // Several keys can be held at once. Each adds its own vector, so forward plus right
            // moves diagonally, while left is built as the right vector times -1 and cancels right
            // when both are held.
            if (this.getIsGoingForward()) {
                movement = movement.m_82549_(forward);
                isBeingToldToMove = true;
            }
            if (this.getIsGoingRight()) {
                Vec3 rightVector = forward.m_82537_(new Vec3(0, 1, 0));
                movement = movement.m_82549_(rightVector);
                isBeingToldToMove = true;
            }
            if (this.getIsGoingLeft()) {
                Vec3 leftVector = forward.m_82537_(new Vec3(0, 1, 0)).m_82490_(-1);
                movement = movement.m_82549_(leftVector);
                isBeingToldToMove = true;
            }
            if (this.getIsGoingBackward()) {
                movement = movement.m_82549_(forward.m_82490_(-1));
                isBeingToldToMove = true;
            }

            // Up replaces the Y component instead of adding to it, and getUpwardsMovement caps the
            // result at 0.5. Down adds a fixed -0.20 with no cap.
            if (this.getIsGoingUp()) {
                double upwardsMovement = getUpwardsMovement(movement);
                movement = new Vec3(movement.f_82479_, upwardsMovement, movement.f_82481_);
                isBeingToldToMove = true;
            }
            if (this.getIsGoingDown()) {
                movement = movement.m_82549_(new Vec3(0, -0.20, 0));
                isBeingToldToMove = true;

            }

            // Yaw and velocity are only written when some key is held. With no input the titan
            // keeps its own facing and the velocity left from the last call.
            if (isBeingToldToMove) {
                this.m_146922_(player.m_6080_());
                this.m_20256_(movement);

            }

        }
        // Friction comes from the block at m_20099_. Example: for a friction of 0.6, 0.6 cubed is
        // 0.216, so the speed factor is about 1.0 times m_6113_, and dragFactor is 0.6 × 0.91 =
        // 0.546.
        if (this.m_6142_() || this.m_6109_()) {
            double gravity = 0.08;
            float friction = this.f_19853_.m_8055_(this.m_20099_()).getFriction(this.f_19853_, this.m_20099_(), this);
            float dragFactor = friction * 0.91F;
            float speed = this.m_6113_() * (0.21600002F / (friction * friction * friction));

            this.m_19920_(speed, pTravelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());

            Vec3 deltaMovementAfterMoving = this.m_20184_();
            double verticalMovement = deltaMovementAfterMoving.f_82480_;
            // The 0.08 is taken off the vertical velocity only when m_20068_ returns false.
            if (!this.m_20068_()) {
                verticalMovement -= gravity;
            }

            // There are three outcomes after the move. When m_147223_ is true, only the gravity
            // change is stored. In Jetpack, horizontal velocity is scaled by dragFactor and
            // vertical velocity by about 0.98. In Hover and Directional the velocity is zeroed, so
            // the titan stops as soon as input stops and carries nothing into the next call.
            if (this.m_147223_()) {
                this.m_20334_(deltaMovementAfterMoving.f_82479_, verticalMovement, deltaMovementAfterMoving.f_82481_);
            } else if (this.getCurrentFlyMode().equals(TITAN_FLY_NORMAL)) {
                this.m_20334_(deltaMovementAfterMoving.f_82479_ * dragFactor, verticalMovement * 0.9800000190734863D, deltaMovementAfterMoving.f_82481_ * dragFactor);
            } else {
                this.m_20334_(0, 0, 0);
            }


        }

        this.m_21043_(this, this instanceof FlyingAnimal);
    }

    /**
     * The climb is stronger when flying is false: 0.5 instead of 0.20, with the result capped at
     * 0.5. Example: a flying titan with Y velocity 0.4 gets 0.4 + 0.2 = 0.6, cut to 0.5. One with
     * flying false and Y velocity 0 gets 0.5.
     */
    private double getUpwardsMovement(Vec3 movement) {
        float upwardsStrength = 0.20f;
        if (!isFlying()) {
            upwardsStrength = 0.5f;
        }

        double upwardsMovement = movement.f_82480_;
        upwardsMovement += upwardsStrength;
        double maxYDeltaMovement = 0.5;
        upwardsMovement = Math.min(upwardsMovement, maxYDeltaMovement);
        return upwardsMovement;
    }

    /**
     * Uses the same friction-scaled speed formula as m_7023_, then moves once by the current
     * velocity. It returns that velocity with no drag or gravity applied here.
     */
    @Override
    public @NotNull Vec3 m_21074_(@NotNull Vec3 pDeltaMovement, float pFriction) {
        float speed = this.m_6113_() * (0.21600002F / (pFriction * pFriction * pFriction));
        this.m_19920_(speed, pDeltaMovement);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        return this.m_20184_();
    }

    /**
     * Both casts require the mounting entity to be a Player and the mounted one to be an AirTitan.
     * The player is scaled to 0.2 with no tick delay, true goes to m_20331_, and the titan
     * switches to WALK_MODE_FOLLOW_OWNER.
     */
    public void onMounted(EntityMountEvent event) {
        Player player = (Player) event.getEntityMounting();

        ScaleData height = ScaleTypes.HEIGHT.getScaleData(player);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(player);
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.setTargetScale(0.2f);
        width.setTargetScale(0.2f);

        player.m_20331_(true);
        this.setWalkMode(WALK_MODE_FOLLOW_OWNER);

        // add reach modifier
        AttributeModifier reachModifier = new AttributeModifier(player.m_20148_(), "titan_reach", 5, AttributeModifier.Operation.ADDITION);
        AttributeInstance reachDistance = player.m_21051_(ForgeMod.REACH_DISTANCE.get());

        if (reachDistance != null && !reachDistance.m_22109_(reachModifier)) {
            reachDistance.m_22118_(reachModifier);
        }
        AttributeInstance attackRange = player.m_21051_(ForgeMod.ATTACK_RANGE.get());
        if (attackRange != null && !attackRange.m_22109_(reachModifier)) {
            attackRange.m_22118_(reachModifier);
        }
        // Both fields are kept for onDismounted, which checks with the modifier and removes it by
        // this id.
        this.reachModifier = reachModifier;
        this.reachModifierId = reachModifier.m_22209_();

        // Hands the titan and the rider to ArsTitans. onDismounted unregisters the listener, so
        // calls to onMounted and onDismounted need to stay paired.
        ArsTitans.registerTitanKeyListener((AirTitan) event.getEntityBeingMounted(), player);

    }

    /**
     * Undoes onMounted: it resets the player's scale, unregisters the key listener, passes false
     * to m_20331_, and removes the reach modifier from both attributes. Switching back to Jetpack
     * through setFlyMode also sends the mode message to chat.
     */
    public void onDismounted(EntityMountEvent event) {
        Player player = (Player) event.getEntityMounting();
        ScaleData height = ScaleTypes.HEIGHT.getScaleData(player);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(player);
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.resetScale();
        width.resetScale();

        ArsTitans.unregisterTitanKeyListener();

        player.m_20331_(false);
        this.setFlyMode(TITAN_FLY_NORMAL);
        AttributeInstance reachDistance = player.m_21051_(ForgeMod.REACH_DISTANCE.get());
        if (reachDistance != null && reachDistance.m_22109_(this.reachModifier)) {
            reachDistance.m_22120_(this.reachModifierId);
        }
        AttributeInstance attackRange = player.m_21051_(ForgeMod.ATTACK_RANGE.get());
        if (attackRange != null && attackRange.m_22109_(this.reachModifier)) {
            attackRange.m_22120_(this.reachModifierId);
        }

    }

    public double m_6048_() {
        return this.m_6972_(this.m_20089_()).f_20378_ * 0.6;
    }

    /**
     * Places the passenger at 0.9 of the hitbox height above the titan's position; for example, a
     * hitbox 10 high puts the rider 9 above it.
     */
    @Override
    public void m_7332_(Entity pPassenger) {
        double titanHeight = this.m_20191_().m_82376_();
        this.m_20191_().m_82362_();
        Vec3 riderPos = new Vec3(0D, ((titanHeight) * 0.9D), 0D)
                .m_82524_((float) Math.toRadians(-f_20883_))
                .m_82549_(this.m_20182_());
        pPassenger.m_146884_(riderPos);
    }


    /**
     * Writes the fly mode name and the drone goal's enabled flag; m_7378_ reads both back.
     */
    @Override
    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128359_("flyMode", this.getCurrentFlyMode());
        pCompound.m_128379_("droneAttack", this.attackNearbyMonstersGoal.enabled);
    }

    /**
     * setFlyMode re-applies the stored mode with its m_20242_ flag and chat message. A value
     * matching none of the three names leaves the current mode. The drone goal is toggled only
     * when the stored flag is true, which relies on it starting disabled so a single toggle turns
     * it on.
     */
    @Override
    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setFlyMode(pCompound.m_128461_("flyMode"));
        if (pCompound.m_128441_("droneAttack") && pCompound.m_128471_("droneAttack")) {
            toggleAttackNearbyMonsters();
        }
    }

    /**
     * Recomputes the m_20242_ flag from the synced mode alone, so the flag follows the mode after
     * whatever the superclass load restored.
     */
    @Override
    public void m_20258_(@NotNull CompoundTag pCompound) {
        super.m_20258_(pCompound);
        this.m_20242_(!this.getCurrentFlyMode().equals(TITAN_FLY_NORMAL));
    }


    /**
     * Every non-wand click returns SUCCESS on both sides. Only the server runs the superclass
     * handler and the mount check, and mounting happens only when that handler returns something
     * other than SUCCESS.
     */
    @Override
    public @NotNull InteractionResult m_6071_(@NotNull Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack item = pPlayer.m_21120_(pHand);
        // The wand click returns FAIL on both sides before the superclass handler runs, so it
        // never reaches the mount path and the client does not swing (which would fire an ability).
        if (item.m_150930_(ModRegistry.AIR_TITAN_WAND.get())) {
            return InteractionResult.FAIL;
        }
        if (!this.m_9236_().m_5776_()) {
            InteractionResult openedScreen = super.m_6071_(pPlayer, pHand);


            //when clicking a tamed titan with an empty hand we mount it
            if (!openedScreen.equals(InteractionResult.SUCCESS) && this.m_21824_() && pPlayer.m_21120_(pHand).m_41619_()) {
                pPlayer.m_20329_(this);
            }
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Returns false for null. Otherwise m_20159_ must be true, and m_20202_ must be non-null and
     * match this titan under m_7306_.
     */
    public boolean isBeingRiddenByItsOwner(Player owner) {
        return owner != null && owner.m_20159_() && owner.m_20202_() != null && owner.m_20202_().m_7306_(this);
    }

    // only the owner can control the titan
    @Nullable
    @Override
    public Entity m_6688_() {
        // Any rider other than the owner gets null here, so the sprint branch of
        // bodyAnimationController never fires for them.
        Player player = (Player) this.m_21826_();
        if (player != null && this.isBeingRiddenByItsOwner(player)) {
            return this.m_21826_();
        }
        return null;
    }


    @Override
    public void m_6504_(LivingEntity pTarget, float pVelocity) {
        // The shot starts at the top of the hitbox and aims at the target's mid-height in the
        // standing pose, at the projectile's base speed with an inaccuracy of 0.1.
        float hitboxHeight = (float) this.m_20191_().m_82376_();

        // Example: a titan at Y 64 with a hitbox 2 high fires from Y 66. A target at Y 64 whose
        // standing f_20378_ is 1.8 is aimed at Y 64.9, giving a direction Y of -1.1.
        // setProjectileTarget also records the target on the projectile.
        AirTitanBasicProjectile proj = new AirTitanBasicProjectile(ModEntityTypes.AIR_TITAN_BASIC_PROJECTILE.get(), this.m_9236_());
        proj.m_5602_(this);
        Vec3 adjustedTargetPosition = new Vec3(pTarget.m_20182_().f_82479_, pTarget.m_20182_().f_82480_ + pTarget.m_6972_(Pose.STANDING).f_20378_ / 2f, pTarget.m_20182_().f_82481_);

        Vec3 adjustedSourcePosition = new Vec3(this.m_20182_().f_82479_, this.m_20182_().f_82480_ + hitboxHeight, this.m_20182_().f_82481_);
        proj.m_146884_(adjustedSourcePosition);
        Vec3 targetDirection = adjustedTargetPosition.m_82546_(adjustedSourcePosition);
        proj.setProjectileTarget(pTarget);
        proj.m_6686_(targetDirection.f_82479_, targetDirection.f_82480_, targetDirection.f_82481_, AirTitanBasicProjectile.BASE_PROJECTILE_SPEED, 0.1F);
        this.m_9236_().m_7967_(proj);
    }

    /**
     * Sets the synced flag that airAuraAnimationController reads to start or stop the rotation
     * clip.
     */
    public void setAirAuraRunning(boolean airAuraRunning) {
        this.f_19804_.m_135381_(AIR_AURA_RUNNING, airAuraRunning);
    }

    public boolean getAirAuraRunning() {
        return this.f_19804_.m_135370_(AIR_AURA_RUNNING);
    }
}
