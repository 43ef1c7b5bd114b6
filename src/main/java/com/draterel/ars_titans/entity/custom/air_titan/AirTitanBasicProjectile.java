package com.draterel.ars_titans.entity.custom.air_titan;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Projectile that re-aims at target every 20 ticks, swaps in a random Monster within 20 blocks
 * when target.m_6084_() is false, and is discarded once f_19797_ reaches timeToLive.
 */
public class AirTitanBasicProjectile extends AbstractTitanAbilityEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    AnimationBuilder PROJECTILE_ATTACKING = new AnimationBuilder().addAnimation("attacking", ILoopType.EDefaultLoopTypes.LOOP);
    public static final float BASE_PROJECTILE_SPEED = 0.2f;

    public static final int BASE_ENTITY_HIT_COOLDOWN = 10;

    /**
     * 1200 ticks; copied into maxUnboundTicks only in the constructor, so later changes here do
     * not update that field.
     */
    int timeToLive = 1200;

    /**
     * Tick counter raised at the end of m_8119_, so the first tick sees 0; drives the lifetime
     * limit and the close-to-target check.
     */
    int f_19797_ = 0;

    public Entity target;
    

    int ticksUntilReRoute = 20;

    /**
     * Starts at 1 and reRoute fires when it reaches a multiple of 20, so the first re-aim is on
     * the 20th tick. m_5790_ resets it to 1, so a deflection lasts 19 more ticks before the next
     * re-aim.
     */
    int reRouteTickCount = 1;

    int ticksUntilCheckCloseToTarget = 10;

    /**
     * Counts down by one per tick, never below 0; while above 0, m_5790_ returns at once.
     */
    int entityHitCooldown = 0;

    public boolean isCloseToTarget = false;



    public AirTitanBasicProjectile(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        maxUnboundTicks = timeToLive;
        isProjectile = true;
        // scale this entity to be smaller
        ScaleData height = ScaleTypes.HEIGHT.getScaleData(this);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(this);
        // Delays are set to 0 before the target scale, so the 0.3 scale is applied without a
        // transition.
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.setTargetScale(0.3f);
        width.setTargetScale(0.3f);

    }
    /**
     * The cooldown is set only when knockback is applied, so contact with a player, titan or
     * ability entity deflects the projectile again on every hit.
     */
    @Override
    protected void m_5790_(@NotNull EntityHitResult pResult) {
        // if cooldown active, dont hit anything
        if (entityHitCooldown > 0) return;

        // create a random direction vector of length 0.1 and add it to the delta movement of this entity to change its direction
        double randomX = -1 + 2 * Math.random();
        double randomY = -1 + 2 * Math.random();
        double randomZ = -1 + 2 * Math.random();
        Vec3 randomDirection = new Vec3(randomX, randomY, randomZ).m_82541_().m_82490_(0.1);
        // Copied before the random nudge, so the knockback follows the heading the projectile had
        // before the hit.
        Vec3 originalDeltaMovement = new Vec3(m_20184_().m_7096_(), m_20184_().m_7098_(), m_20184_().m_7094_());
        m_20256_(m_20184_().m_82549_(randomDirection));
        reRouteTickCount = 1;

        // if the entity is not a projectile, titan, titan ability entity or player, applies a strong knockback to it
        if (!(pResult.m_82443_() instanceof AirTitanBasicProjectile) && !(pResult.m_82443_() instanceof Titan) && !(pResult.m_82443_() instanceof AbstractTitanAbilityEntity) && !(pResult.m_82443_() instanceof Player)) {
            // Knockback length is fixed at 2.5 whatever the projectile speed; at the usual 0.2
            // that is 12.5 times stronger.
            originalDeltaMovement = originalDeltaMovement.m_82541_().m_82490_(2.5f);
            pResult.m_82443_().m_5997_(originalDeltaMovement.f_82479_, originalDeltaMovement.f_82480_, originalDeltaMovement.f_82481_);
            entityHitCooldown = BASE_ENTITY_HIT_COOLDOWN;
        }

    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult pResult) {
        super.m_8060_(pResult);
    }

    @Override
    protected void m_6532_(@NotNull HitResult pResult) {
        super.m_6532_(pResult);
    }

    @Override
    public void m_6686_(double pX, double pY, double pZ, float pVelocity, float pInaccuracy) {
        // normalize the vector, add a small random inaccuracy and multiply by the velocity then set the new direction
        Vec3 vec3 = new Vec3(pX, pY, pZ).m_82541_().m_82520_(f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy)).m_82490_(pVelocity);
        m_20256_(vec3);

    }

    @Override
    public void m_37251_(@NotNull Entity pShooter, float pX, float pY, float pZ, float pVelocity, float pInaccuracy) {
        System.out.println("Shot from rotation");
        super.m_37251_(pShooter, pX, pY, pZ, pVelocity, pInaccuracy);
    }

    public void setProjectileTarget(Entity target) {
        this.target = target;
    }

    /**
     * Requires target to be non-null; m_8119_ only calls this inside its null check.
     */
    public void reRoute() {
        // this method creates a vector from the entity to the target and shoots the projectile along it
        // get the current position of the entity
        Vec3 currentPosition = m_20182_();
        // get the target position
        // update y position so that it targets the mid point of the target.
        Vec3 adjustedTargetPosition = new Vec3(target.m_20182_().f_82479_, target.m_20182_().f_82480_  + (double) target.m_6972_(Pose.STANDING).f_20378_ / 2, target.m_20182_().f_82481_);

        // create a vector from the current position to the target position
        Vec3 newDirection = adjustedTargetPosition.m_82546_(currentPosition);
        // The distance is dropped by m_6686_, so the speed is always 0.2 whether the target is
        // near or far.
        m_6686_(newDirection.f_82479_, newDirection.f_82480_, newDirection.f_82481_, BASE_PROJECTILE_SPEED, 0.1f);

    }

    /**
     * Linear remap, e.g. map(5, 0, 10, 0, 100) = 50. Float math, so oldMin == oldMax gives
     * Infinity or NaN, not an exception.
     */
    public float map(float x, float oldMin, float oldMax, float newMin, float newMax) {
        float scalingFactor = (newMax - newMin) / (oldMax - oldMin);
        return scalingFactor * (x - oldMin) + newMin;
    }

    /**
     * Strict less-than; target must be non-null.
     */
    public void checkCloseToTarget(double tolerance) {
        isCloseToTarget = m_20182_().m_82554_(target.m_20182_()) < tolerance;
    }


    @Override
    public void m_8119_() {

        // Destroy the projectile if it has been alive for too long
        if (f_19797_ >= timeToLive) {
            // No return follows, so the rest of this tick still runs, including super.m_8119_().
            this.m_142687_(RemovalReason.DISCARDED);
        }

        if (target != null) {
            // re route the projectile every 20 ticks
            if (reRouteTickCount % ticksUntilReRoute == 0) {
                reRoute();
            }
            // Uses f_19797_, not reRouteTickCount, so hit resets do not shift this every-10-tick
            // check.
            if (f_19797_ % ticksUntilCheckCloseToTarget == 0) checkCloseToTarget(2);
            // if target is dead, find a new target based on entities near the projectile
            if (!target.m_6084_()) {
                // get all monsters within a radius of 20 blocks
                List<Monster> monstersNearby = this.m_9236_().m_45976_(Monster.class, this.m_20191_().m_82400_(20));
                if (!monstersNearby.isEmpty()) {
                    // get a random entity from the list
                    int randomIndex = (int) Math.floor(Math.random() * monstersNearby.size());
                    // The new target is only aimed at on the next reRoute tick.
                    target = monstersNearby.get(randomIndex);
                } else {
                    // if no entities are found, discard the projectile
                    this.m_142687_(RemovalReason.DISCARDED);
                }
            }
        }
        super.m_8119_();

        f_19797_++;
        reRouteTickCount++;
        entityHitCooldown = entityHitCooldown > 0 ? entityHitCooldown-1 :0;
    }

    private <E extends IAnimatable> PlayState bodyAnimationController(AnimationEvent<E> event) {
        event.getController().setAnimation(PROJECTILE_ATTACKING);
        return PlayState.CONTINUE;
    }


    @Override
    public void registerControllers(AnimationData data) {
        AnimationController<AirTitanBasicProjectile> projectile = new AnimationController<>(this, "air_titan_projectile", 0, this::bodyAnimationController);
        data.addAnimationController(projectile);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
