// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Base of thrown things: owner, aiming, hit dispatch. As in Minecraft its tick does not move it; subclasses move
 * themselves and look for hits through ProjectileUtil.
 */
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private int ownerNetworkId;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        if (owner == null) return;
        ownerUUID = owner.m_20148_();
        ownerNetworkId = owner.m_19879_();
        cachedOwner = owner;
    }

    /** The owner while it is in the level (looked up by UUID on the server, by id on the client). */
    public Entity m_37282_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && f_19853_ instanceof ServerLevel sl) return cachedOwner = sl.m_8791_(ownerUUID);
        if (ownerNetworkId != 0 && f_19853_.f_46443_) return cachedOwner = f_19853_.getEntity(ownerNetworkId);
        return null;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        Entity owner = m_37282_();
        if (owner == null) return true;
        for (Entity e : f_19853_.m_45933_(this, m_20191_().expandTowards(m_20184_()).m_82400_(1.0)))
            if (!e.m_5833_() && e.isPickable() && e.getRootVehicle() == owner.getRootVehicle()) return false;
        return true;
    }

    /** Sets motion toward (x, y, z) at the velocity, with a triangular random spread, and faces it. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double s = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_216328_(0, s), f_19796_.m_216328_(0, s), f_19796_.m_216328_(0, s)).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        setXRot((float) (Math.atan2(v.f_82480_, v.horizontalDistance()) * 180.0 / Math.PI));
    }

    /** Shoots along the shooter's rotation, adding the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        float r = (float) Math.PI / 180F;
        double x = -Math.sin(yRot * r) * Math.cos(xRot * r), y = -Math.sin((xRot + zRot) * r), z = Math.cos(yRot * r) * Math.cos(xRot * r);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 sv = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sv.f_82479_, shooter.f_19861_ ? 0 : sv.f_82480_, sv.f_82481_));
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) { }

    protected void m_8060_(BlockHitResult result) { }

    /** Living, pickable, not a spectator, and not the owner's mount group until it has left the owner. */
    protected boolean m_5603_(Entity e) {
        if (e.m_5833_() || !e.m_6084_() || !e.isPickable()) return false;
        Entity owner = m_37282_();
        return owner == null || leftOwner || !owner.isPassengerOfSameVehicle(e);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
        if (leftOwner) tag.m_128379_("LeftOwner", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.hasUUID("Owner")) ownerUUID = tag.getUUID("Owner");
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
