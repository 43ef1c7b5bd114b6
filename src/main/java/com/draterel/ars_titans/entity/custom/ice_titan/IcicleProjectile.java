/*
 * Defines the icicle projectile the ice titan fires. When it hits a living entity that is neither
 * a Titan nor a Player, it deals damage derived from that entity's own m_21233_ value and pushes
 * it along the icicle's motion. When it hits a block, it stops moving. Any hit sets forRemoval,
 * after which m_8119_ counts 20 more calls and then discards the entity.
 */
package com.draterel.ars_titans.entity.custom.ice_titan;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class IcicleProjectile extends AbstractTitanAbilityEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public Entity target;
    /**
     * Overwritten by both constructors.
     */
    public float damage = 5;

    public IcicleProjectile(EntityType<? extends Projectile> pEntityType, Level pLevel, float damage) {
        super(pEntityType, pLevel);

        // Both axes are scaled to 0.2 immediately; the two-argument constructor uses 0.5 and
        // damage 3 instead.
        ScaleData height = ScaleTypes.HEIGHT.getScaleData(this);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(this);
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.setTargetScale(0.2f);
        width.setTargetScale(0.2f);

        this.isProjectile = true;
        this.damage = damage;
    }

    public IcicleProjectile(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        ScaleData height = ScaleTypes.HEIGHT.getScaleData(this);
        ScaleData width = ScaleTypes.WIDTH.getScaleData(this);
        width.setScaleTickDelay(0);
        height.setScaleTickDelay(0);
        height.setTargetScale(0.5f);
        width.setTargetScale(0.5f);

        this.isProjectile = true;
        this.damage = 3;
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult pResult) {
        Entity entityHit = pResult.m_82443_();

        // skip Titans and Players
        if (!(entityHit instanceof Titan) && !(entityHit instanceof Player)) {
            if (entityHit instanceof LivingEntity livingEntity) {
                // Knockback is 20% of the icicle's current motion, e.g. motion (1, 0, 0) pushes
                // the target by (0.2, 0, 0).
                Vec3 direction = this.m_20184_().m_82490_(0.2);
                // Damage is one sixth of the hit entity's m_21233_ value, capped at 20: a value of
                // 60 gives 10, while 300 gives 50 and is cut to 20.
                float dmg = (livingEntity.m_21233_() / 6);
                // if dmg is above 20, reduce the damage
                dmg = Math.min(dmg, 20f);

                System.out.println("Damage: " + dmg);

                livingEntity.m_6469_(DamageSource.f_19319_, dmg); // damaging the entity this icicle hits
                livingEntity.m_5997_(direction.f_82479_, direction.f_82480_, direction.f_82481_); // applying velocity to the entity this icicle hits
            }
        }
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult pResult) {
        super.m_8060_(pResult);

        // Motion is zeroed after the parent handles the block hit, so the icicle stays in place
        // during the removal delay.
        this.m_20334_(0, 0, 0);
    }

    boolean forRemoval = false;
    @Override
    protected void m_6532_(@NotNull HitResult pResult) {
        super.m_6532_(pResult);

        // Set after the parent handler for entity and block hits alike, which starts the countdown
        // in m_8119_.
        this.forRemoval = true;
    }

    /**
     * The counter runs only once forRemoval is set. Because the check comes before the increment,
     * the discard happens on the 21st call after the hit, when the counter reaches 20.
     */
    int removalDelay = 20;
    int f_19797_ = 0;

    @Override
    public void m_8119_() {
        super.m_8119_();

        if(forRemoval){
            if(f_19797_ >= removalDelay){
                this.m_142687_(RemovalReason.DISCARDED);
            }
            f_19797_++;
        }
    }

    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
