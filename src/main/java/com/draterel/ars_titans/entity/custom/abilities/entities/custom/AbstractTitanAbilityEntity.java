/*
 * Base class for titan ability entities. Each call to m_8119_ first handles the unbound countdown,
 * then either removes the entity or, when isProjectile is set, runs hit detection and moves it by
 * its velocity. It then steers toward any attached entity and passes overlapping entities to the
 * ability's onEntityEvent, throttled by a cooldown. An attachment is saved as a UUID string by
 * m_7380_ and read back by m_7378_, and a later m_8119_ call resolves it to an entity through the
 * ServerLevel. Player interaction is forwarded to the ability.
 */
package com.draterel.ars_titans.entity.custom.abilities.entities.custom;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitanBasicProjectile;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractTitanAbilityEntity extends Projectile {

    public boolean isAttached = false;
    /**
     * Stays null until setTitanAbility is called. While it is null, no entity events or
     * interactions are forwarded and maxUnboundTicks counts down.
     */
    public TitanAbility titanAbility;
    public void setTitanAbility(TitanAbility titanAbility){
        this.titanAbility = titanAbility;
    }

    protected AbstractTitanAbilityEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }


    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8097_() {

    }


    public Entity attachedEntity;
    /**
     * Steering changes velocity only when entityTickCount is a multiple of this value. With 5 that
     * happens on counts 0, 5, 10 and so on, and the entity coasts on its last velocity in between.
     */
    int ticksUntilRetarget = 5;
    /**
     * Reset to 0 once it passes 10000, so the modulo in the steering step works on a small value
     * and never overflows.
     */
    int entityTickCount = 0;
    ArrayList<Entity> entitiesAffected = new ArrayList();
    /**
     * After a dispatch this is set to 5, and each call lowers it by one. Events go out only while
     * it is 0.
     */
    int entityHitEventCooldown = 0;
    public boolean isProjectile = false;
    /**
     * Decremented only while titanAbility is null, but the discard check runs on every call. An
     * entity that gets its ability before 50 calls keeps whatever count is left and is not
     * discarded by this rule.
     */
    public int maxUnboundTicks = 50;
    @Override
    public void m_8119_() {
        super.m_8119_();

        // entities without an ability are discarded after a while
        if (!this.m_9236_().m_5776_()){
            if (titanAbility == null) {
                maxUnboundTicks--;
            }
            if (maxUnboundTicks <= 0) {
                m_142687_(RemovalReason.DISCARDED);
            }
        }
        Entity owner = this.m_37282_();
        // && binds tighter than ||, so removal needs the non-client check plus either the owner's
        // m_213877_ being true or m_46805_ failing for the current block position. A null owner
        // never causes removal on its own.
        if (!this.f_19853_.f_46443_ && (owner != null && owner.m_213877_() || !this.f_19853_.m_46805_(this.m_20183_()))) {
            this.m_146870_();
        } else {
            if(isProjectile) {
                // m_5603_ filters the candidates. A result other than MISS reaches m_6532_ only
                // when Forge's onProjectileImpact returns false, meaning the impact event was not
                // cancelled.
                HitResult hitresult = ProjectileUtil.m_37294_(this, (candidate) -> {
                    return this.m_5603_(candidate);
                });
                if (hitresult.m_6662_() != HitResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                    this.m_6532_(hitresult);
                }
            }

            // The whole velocity is added to the position on every call. The base class applies no
            // drag or gravity here.
            Vec3 velocity = this.m_20184_();
            double newX = this.m_20185_() + velocity.f_82479_;
            double newY = this.m_20186_() + velocity.f_82480_;
            double newZ = this.m_20189_() + velocity.f_82481_;

            this.m_6034_(newX, newY, newZ);
        }




        // Steering needs both the flag and a resolved entity. Right after loading, attachedEntity
        // is still null and this block is skipped until the lookup further down succeeds.
        if (isAttached && attachedEntity != null){
            BlockPos attachedPos = attachedEntity.m_20183_();

            Vec3 targetPos = Vec3.m_82512_(attachedPos);
            Vec3 currentPos = this.m_20182_();
            Vec3 towardsTarget = targetPos.m_82546_(currentPos);

            // When the offset is larger than 0.3, the new velocity is the offset scaled by 0.35
            // plus the current velocity scaled by 0.35. Otherwise m_20334_ is given three zeros,
            // which holds the entity where it is.
            if (towardsTarget.m_82553_() > 0.3d) {
                if (entityTickCount % ticksUntilRetarget == 0) {
                    towardsTarget = towardsTarget.m_82541_().m_82490_(.35d);
                    m_20256_(towardsTarget.m_82549_(m_20184_().m_82490_(.35d)));
                }
            } else {
                m_20334_(0d, 0d, 0d);
            }
        }
        entityTickCount = entityTickCount > 10000 ? 0 : entityTickCount + 1;
        if (entityHitEventCooldown > 0){
            entityHitEventCooldown--;
        }

        // Rebuilt on every call from the entities overlapping this bounding box, not counting this
        // entity.
        entitiesAffected = (ArrayList<Entity>) this.m_9236_().m_45933_(this, this.m_20191_());
        if (!entitiesAffected.isEmpty()) {
            onHitEntities(entitiesAffected);
        }

        // attachedEntityUUID is assigned only in m_7378_, so this lookup matters after a load. It
        // is repeated on each call until the entity is found.
        if (isAttached && attachedEntity == null && !m_9236_().m_5776_()){
            ServerLevel serverLevel = (ServerLevel) m_9236_();

            Entity e = serverLevel.m_8791_(UUID.fromString(attachedEntityUUID));

            if (e != null){
                attachedEntity = e;
            }
        }
    }

    /**
     * Saved UUID string of the attached entity. It stays in use for saving until the live entity
     * is resolved.
     */
    public String attachedEntityUUID;
    @Override
    protected void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);

        // isAttached is always written. The UUID is written only when the entity is attached and
        // an id is known, and the live entity's id takes priority.
        pCompound.m_128379_("isAttached", isAttached);

        if (isAttached){
            // the attached entity may not be resolved yet after loading
            String uuid = attachedEntity != null ? attachedEntity.m_20149_() : attachedEntityUUID;
            if (uuid != null) {
                pCompound.m_128359_("attachedEntityUUID", uuid);
            }
        }
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);

        isAttached = pCompound.m_128471_("isAttached");

        if (isAttached) {
            // Read only when the flag is set, so an unattached entity leaves this field unchanged.
            attachedEntityUUID = pCompound.m_128461_("attachedEntityUUID");
        }
    }

    /**
     * Notifies the ability if one is set and always returns PASS, whether or not an ability
     * exists.
     */
    public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
        if (titanAbility != null) {
            titanAbility.onPlayerInteract(pPlayer, pHand, this);
        }
        return InteractionResult.PASS;
    }

    /**
     * Players raise "playerIsInsideCircle", Titan instances raise "titanInsideCircle", and all
     * other entities raise "entityInsideCircle". The cooldown is set even when the list held only
     * ignored entities. Because the decrement in m_8119_ runs before this call, a dispatch at call
     * N lowers the cooldown to 0 at call N+5, so the next dispatch can happen then: at most one
     * every five calls.
     */
    public void onHitEntities(ArrayList<Entity> entities) {
        if (titanAbility != null && entityHitEventCooldown == 0) {
            for (Entity entity : entities) {
                if (entity instanceof Player) {
                    titanAbility.onEntityEvent("playerIsInsideCircle", entity);
                } else if (entity instanceof Titan){
                    titanAbility.onEntityEvent("titanInsideCircle", entity);
                }  else if(entity instanceof AbstractTitanAbilityEntity || entity instanceof AirTitanBasicProjectile) {
                    // ability entities and titan projectiles are ignored
                } else {
                    titanAbility.onEntityEvent("entityInsideCircle", entity);
                }
            }
            entityHitEventCooldown = 5;
        }
    }
}
