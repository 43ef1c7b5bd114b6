// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import virtuoel.pehkui.api.ScaleData;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Boolean> NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Integer> DATA_POSE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    protected static final int FLAG_ONFIRE = 0, FLAG_SHIFT_KEY_DOWN = 1, FLAG_SPRINTING = 3;

    private final EntityType<?> type;
    private int id = NEXT_ID.incrementAndGet();
    public Level f_19853_;
    protected UUID uuid = UUID.randomUUID();
    protected String stringUUID = uuid.toString();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public boolean f_19794_;
    public boolean f_19811_;
    public boolean f_19861_;
    public boolean horizontalCollision, verticalCollision;
    public float maxUpStep;
    public float fallDistance;
    public double xo, yo, zo;
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = new BlockPos(0, 0, 0);
    private Vec3 velocity = Vec3.ZERO;
    private float yRot, xRot;
    private AABB bb;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    protected int boardingCooldown;
    private RemovalReason removedAs;
    private boolean invulnerable;
    private int fireTicks;
    public int invulnerableTime;
    private CompoundTag forgeData;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capabilitiesLive = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19804_ = new SynchedEntityData(this);
        f_19804_.m_135372_(DATA_SHARED_FLAGS_ID, (byte) 0);
        f_19804_.m_135372_(NO_GRAVITY, false);
        f_19804_.m_135372_(DATA_POSE, Pose.STANDING.ordinal());
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    // ---- identity ----
    public EntityType<?> getType() { return type; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return stringUUID; }
    public void setUUID(UUID uuid) { this.uuid = uuid; this.stringUUID = uuid.toString(); }
    public Level m_9236_() { return f_19853_; }
    public SynchedEntityData getEntityData() { return f_19804_; }
    public RandomSource getRandom() { return f_19796_; }
    public boolean m_7306_(Entity other) { return this == other; }
    public Component m_7755_() { return Component.m_237113_(type.getDescriptionName()); }
    public Component m_5446_() { return m_7755_(); }
    public void m_213846_(Component message) { }
    public boolean m_5833_() { return false; }
    public boolean m_7307_(Entity other) { return false; }
    @Override public String toString() { return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + String.format("%.2f, y=%.2f, z=%.2f]", m_20185_(), m_20186_(), m_20189_()); }

    // ---- synched flags ----
    protected boolean getSharedFlag(int flag) { return (f_19804_.m_135370_(DATA_SHARED_FLAGS_ID) & 1 << flag) != 0; }
    protected void setSharedFlag(int flag, boolean set) {
        byte b = f_19804_.m_135370_(DATA_SHARED_FLAGS_ID);
        f_19804_.m_135381_(DATA_SHARED_FLAGS_ID, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }
    public boolean m_6144_() { return getSharedFlag(FLAG_SHIFT_KEY_DOWN); }
    public void setShiftKeyDown(boolean down) { setSharedFlag(FLAG_SHIFT_KEY_DOWN, down); }
    public boolean m_20142_() { return getSharedFlag(FLAG_SPRINTING); }
    public void setSprinting(boolean sprinting) { setSharedFlag(FLAG_SPRINTING, sprinting); }
    public boolean m_20068_() { return f_19804_.m_135370_(NO_GRAVITY); }
    public void m_20242_(boolean noGravity) { f_19804_.m_135381_(NO_GRAVITY, noGravity); }
    public Pose m_20089_() { return Pose.values()[f_19804_.m_135370_(DATA_POSE)]; }
    public void setPose(Pose pose) {
        if (pose == m_20089_()) return;
        f_19804_.m_135381_(DATA_POSE, pose.ordinal());
        reapplyPosition();
    }

    // ---- position, size, rotation ----
    public final Vec3 m_20182_() { return position; }
    public final double m_20185_() { return position.f_82479_; }
    public final double m_20186_() { return position.f_82480_; }
    public final double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return blockPosition; }
    /**
     * Always the block 0.2 below the feet here; Minecraft's getOnPos takes the block one lower
     * when that one is air and the lower block's collision reaches up into it, as fences and walls
     * do.
     */
    public BlockPos m_20097_() { return new BlockPos(Math.floor(m_20185_()), Math.floor(m_20186_() - 0.2), Math.floor(m_20189_())); }
    protected BlockPos m_20099_() { return new BlockPos(Math.floor(m_20185_()), Math.floor(m_20191_().minY - 0.5000001), Math.floor(m_20189_())); }
    public void setPosRaw(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = new BlockPos(Math.floor(x), Math.floor(y), Math.floor(z));
    }
    public void m_6034_(double x, double y, double z) {
        setPosRaw(x, y, z);
        bb = makeBoundingBox();
    }
    public final void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    protected void reapplyPosition() { m_6034_(m_20185_(), m_20186_(), m_20189_()); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_146922_(yRot);
        setXRot(xRot);
        keepOldPos(x, y, z);
        m_6034_(x, y, z);
    }
    public void m_6021_(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
        for (Entity p : getPassengers()) m_7332_(p);
    }
    private void keepOldPos(double x, double y, double z) { xo = x; yo = y; zo = z; }

    /** Type size (Player: per pose) times the Pehkui width and height scales. */
    public EntityDimensions m_6972_(Pose pose) {
        return baseDimensions(pose).scale(ScaleData.widthScale(this), ScaleData.heightScale(this));
    }
    protected EntityDimensions baseDimensions(Pose pose) { return type.getDimensions(); }
    protected AABB makeBoundingBox() { return m_6972_(m_20089_()).makeBoundingBox(position); }
    public final AABB m_20191_() { return bb; }
    public float getBbWidth() { return m_6972_(m_20089_()).width; }
    public float getBbHeight() { return m_6972_(m_20089_()).f_20378_; }
    protected float getStandingEyeHeight(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
    public float getEyeHeight() { Pose p = m_20089_(); return getStandingEyeHeight(p, m_6972_(p)); }
    public double getEyeY() { return m_20186_() + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(m_20185_(), getEyeY(), m_20189_()); }

    public float getYRot() { return yRot; }
    public void m_146922_(float y) { if (Float.isFinite(y)) yRot = y; }
    public float getXRot() { return xRot; }
    public void setXRot(float x) { if (Float.isFinite(x)) xRot = x; }
    public float m_6080_() { return 0.0F; }
    public void m_5616_(float rot) { }
    public void setYBodyRot(float rot) { }
    public Vec3 m_20154_() { return calculateViewVector(getXRot(), getYRot()); }
    public Vec3 m_20156_() { return calculateViewVector(getXRot(), getYRot()); }
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F), f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1), f3 = (float) Math.sin(f1), f4 = (float) Math.cos(f), f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }
    public Direction m_6350_() { return Direction.fromYRot(getYRot()); }

    public double m_20280_(Entity e) {
        double dx = m_20185_() - e.m_20185_(), dy = m_20186_() - e.m_20186_(), dz = m_20189_() - e.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    /** Ray from the eyes along the look vector, against blocks (as Minecraft's pick). */
    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) {
        // The partialTicks argument is ignored here, while Minecraft's pick interpolates both eye
        // position and look vector by it between ticks.
        Vec3 from = getEyePosition();
        Vec3 to = from.m_82549_(m_20154_().m_82490_(distance));
        return f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    // ---- motion ----
    public Vec3 m_20184_() { return velocity; }
    public void m_20256_(Vec3 v) { velocity = v; }
    public void m_20334_(double x, double y, double z) { velocity = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { m_20256_(velocity.m_82520_(x, y, z)); }
    /** Entity-on-entity push (LivingEntity.pushEntities). */
    public void push(Entity e) {
        if (isPassengerOfSameVehicle(e) || e.f_19794_ || f_19794_) return;
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx /= d; dz /= d;
        double s = Math.min(1.0, 1.0 / d);
        dx *= s * 0.05; dz *= s * 0.05;
        if (!m_20160_()) m_5997_(-dx, 0, -dz);
        if (!e.m_20160_()) e.m_5997_(dx, 0, dz);
    }
    public void m_19920_(float speed, Vec3 input) {
        m_20256_(m_20184_().m_82549_(inputToMotion(input, speed, getYRot())));
    }
    private static Vec3 inputToMotion(Vec3 in, float speed, float yRot) {
        double len2 = in.lengthSqr();
        if (len2 < 1.0E-7) return Vec3.ZERO;
        Vec3 v = (len2 > 1.0 ? in.m_82541_() : in).m_82490_(speed);
        double s = Math.sin(yRot * Math.PI / 180F), c = Math.cos(yRot * Math.PI / 180F);
        return new Vec3(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s);
    }
    public float getStepHeight() { return maxUpStep; }

    /** Moves by the given offset, stopped by solid (non-air) blocks and by entities this one collides with; steps up to getStepHeight(). */
    public void m_6478_(MoverType type, Vec3 movement) {
        // The MoverType argument is ignored here, while Minecraft limits piston moves by it; sneak
        // edge back-off, the stuck-in-block slowdown, block friction and the stepped-on block
        // callbacks are also absent.
        if (f_19794_) {
            m_6034_(m_20185_() + movement.f_82479_, m_20186_() + movement.f_82480_, m_20189_() + movement.f_82481_);
            return;
        }
        Vec3 allowed = collide(movement);
        if (allowed.lengthSqr() > 1.0E-7) m_6034_(m_20185_() + allowed.f_82479_, m_20186_() + allowed.f_82480_, m_20189_() + allowed.f_82481_);
        boolean xc = Math.abs(movement.f_82479_ - allowed.f_82479_) > 1.0E-5, zc = Math.abs(movement.f_82481_ - allowed.f_82481_) > 1.0E-5;
        horizontalCollision = xc || zc;
        verticalCollision = movement.f_82480_ != allowed.f_82480_;
        f_19861_ = verticalCollision && movement.f_82480_ < 0;
        checkFallDamage(allowed.f_82480_, f_19861_);
        Vec3 dm = m_20184_();
        if (horizontalCollision) m_20334_(xc ? 0 : dm.f_82479_, dm.f_82480_, zc ? 0 : dm.f_82481_);
        if (verticalCollision) m_20334_(m_20184_().f_82479_, 0, m_20184_().f_82481_);
    }

    private Vec3 collide(Vec3 move) {
        AABB box = m_20191_();
        double ex = Math.abs(move.f_82479_) + 1, ey = Math.abs(move.f_82480_) + Math.max(1, getStepHeight()) + 1, ez = Math.abs(move.f_82481_) + 1;
        List<double[]> boxes = collisionBoxes(box.minX - ex, box.minY - ey, box.minZ - ez, box.maxX + ex, box.maxY + ey, box.maxZ + ez);
        double[] b = {box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ};
        Vec3 v = collideBoxes(b, move.f_82479_, move.f_82480_, move.f_82481_, boxes);
        float step = getStepHeight();
        boolean xc = v.f_82479_ != move.f_82479_, zc = v.f_82481_ != move.f_82481_;
        boolean ground = f_19861_ || (v.f_82480_ != move.f_82480_ && move.f_82480_ < 0);
        if (step > 0 && ground && (xc || zc)) {
            Vec3 up = collideBoxes(b, move.f_82479_, step, move.f_82481_, boxes);
            double[] raised = shift(b, up.f_82479_, up.f_82480_, up.f_82481_);
            double down = collideAxis(raised, 1, -up.f_82480_ + Math.min(0, move.f_82480_), boxes);
            Vec3 stepped = new Vec3(up.f_82479_, up.f_82480_ + down, up.f_82481_);
            if (stepped.f_82479_ * stepped.f_82479_ + stepped.f_82481_ * stepped.f_82481_ > v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_ + 1.0E-7) return stepped;
        }
        return v;
    }

    /** Solid block cubes and the boxes of entities this one can collide with, as {minX,minY,minZ,maxX,maxY,maxZ}. */
    private List<double[]> collisionBoxes(double x0, double y0, double z0, double x1, double y1, double z1) {
        List<double[]> out = new ArrayList<>();
        // Every non-air block counts as a full 1x1x1 cube here, while Minecraft collides with each
        // block's own collision shape, such as slabs, fences, or none for flowers.
        for (int x = (int) Math.floor(x0); x <= (int) Math.floor(x1); x++)
            for (int y = (int) Math.floor(y0); y <= (int) Math.floor(y1); y++)
                for (int z = (int) Math.floor(z0); z <= (int) Math.floor(z1); z++)
                    if (!f_19853_.m_8055_(new BlockPos(x, y, z)).m_60795_()) out.add(new double[] {x, y, z, x + 1, y + 1, z + 1});
        for (Entity e : f_19853_.m_45933_(this, new AABB(x0, y0, z0, x1, y1, z1))) {
            if (e.m_5829_() && m_7337_(e)) {
                AABB o = e.m_20191_();
                out.add(new double[] {o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ});
            }
        }
        return out;
    }

    private static double[] shift(double[] b, double x, double y, double z) {
        return new double[] {b[0] + x, b[1] + y, b[2] + z, b[3] + x, b[4] + y, b[5] + z};
    }

    private static Vec3 collideBoxes(double[] b, double x, double y, double z, List<double[]> boxes) {
        double[] cur = b;
        y = collideAxis(cur, 1, y, boxes);
        cur = shift(cur, 0, y, 0);
        if (Math.abs(x) >= Math.abs(z)) {
            x = collideAxis(cur, 0, x, boxes); cur = shift(cur, x, 0, 0);
            z = collideAxis(cur, 2, z, boxes);
        } else {
            z = collideAxis(cur, 2, z, boxes); cur = shift(cur, 0, 0, z);
            x = collideAxis(cur, 0, x, boxes);
        }
        return new Vec3(x, y, z);
    }

    /** Largest move of box b along one axis (0 x, 1 y, 2 z) up to d that does not enter any of the boxes. */
    private static double collideAxis(double[] b, int axis, double d, List<double[]> boxes) {
        if (Math.abs(d) < 1.0E-7) return 0;
        int a1 = (axis + 1) % 3, a2 = (axis + 2) % 3;
        for (double[] o : boxes) {
            if (b[a1 + 3] <= o[a1] + 1.0E-7 || b[a1] >= o[a1 + 3] - 1.0E-7) continue;
            if (b[a2 + 3] <= o[a2] + 1.0E-7 || b[a2] >= o[a2 + 3] - 1.0E-7) continue;
            if (d > 0 && b[axis + 3] <= o[axis] + 1.0E-7) d = Math.min(d, o[axis] - b[axis + 3]);
            else if (d < 0 && b[axis] >= o[axis + 3] - 1.0E-7) d = Math.max(d, o[axis + 3] - b[axis]);
        }
        return d;
    }

    protected void checkFallDamage(double dy, boolean onGround) {
        if (onGround) {
            // The landing block is not asked here, so every landing uses multiplier 1.0, while
            // Minecraft passes the landing through the block's fallOn, which hay bales reduce and
            // slime cancels.
            if (fallDistance > 0) m_142535_(fallDistance, 1.0F, DamageSource.FALL);
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= (float) dy;
        }
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        for (Entity p : getPassengers()) p.m_142535_(distance, multiplier, source);
        return false;
    }

    /** The stand-in world has no fluid blocks, so nothing is ever in water or lava. */
    public boolean m_20069_() { return false; }
    public boolean m_20077_() { return false; }

    // ---- collision and interaction flags ----
    public boolean m_5829_() { return false; }
    public boolean m_7337_(Entity e) { return e.m_5829_() && !isPassengerOfSameVehicle(e); }
    public boolean m_6097_() { return false; }
    public boolean isPickable() { return false; }
    public boolean m_5825_() { return type.fireImmune(); }
    public boolean m_142265_(Level level, BlockPos pos) { return true; }
    public boolean canRiderInteract() { return false; }
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /** The flat world has no portal blocks, so no portal travel follows. */
    public void m_20221_(BlockPos pos) { }
    public void m_7822_(byte id) { }

    // ---- fire and damage ----
    public void m_20095_() { fireTicks = 0; }
    public boolean m_20147_() { return invulnerable; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    /**
     * Only the bypass flag, set on OUT_OF_WORLD, gets past invulnerability here; Minecraft also
     * lets damage from a creative-mode player through.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_() || invulnerable && !source.isBypassInvul(); }
    /** A plain entity takes no damage (as Minecraft's Entity.hurt). */
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return !m_213877_(); }
    protected void outOfWorld() { m_146870_(); }

    // ---- ticking ----
    public void m_8119_() { baseTick(); }

    public void baseTick() {
        keepOldPos(m_20185_(), m_20186_(), m_20189_());
        f_19797_++;
        if (m_20159_() && m_20202_().m_213877_()) stopRiding();
        if (boardingCooldown > 0) --boardingCooldown;
        ScaleData.tickAll(this);
        reapplyPosition();
        // Burning only counts down here; Minecraft also hurts a non-immune entity with ON_FIRE
        // damage every 20 ticks while it burns outside lava.
        if (fireTicks > 0) fireTicks = Math.max(0, fireTicks - (m_5825_() ? 4 : 1));
        setSharedFlag(FLAG_ONFIRE, fireTicks > 0);
        // A fixed floor here, while Minecraft removes the entity 64 blocks below its level's
        // minimum build height.
        if (m_20186_() < -128) outOfWorld();
    }

    public void rideTick() {
        m_20256_(Vec3.ZERO);
        m_8119_();
        if (m_20159_()) m_20202_().m_7332_(this);
    }

    // ---- riding ----
    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public List<Entity> getPassengers() { return Collections.unmodifiableList(passengers); }
    public boolean hasPassenger(Entity e) { return passengers.contains(e); }
    public boolean m_146898_() { return passengers.size() == 1 && passengers.get(0) instanceof Player; }
    public Entity m_6688_() { return null; }
    public Entity getRootVehicle() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public boolean isPassengerOfSameVehicle(Entity e) { return getRootVehicle() == e.getRootVehicle(); }
    public boolean m_6109_() {
        Entity c = m_6688_();
        return c instanceof Player p ? p.isLocalPlayer() : !f_19853_.f_46443_;
    }
    protected boolean canRide(Entity vehicle) { return !m_6144_() && boardingCooldown <= 0; }
    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }

    public boolean m_20329_(Entity vehicle) { return startRiding(vehicle, false); }

    /** Mounts, after EntityMountEvent (mounting) was not cancelled. */
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle) return false;
        for (Entity e = vehicle; e.vehicle != null; e = e.vehicle) if (e.vehicle == this) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, f_19853_, true))) return false;
        if (!force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) return false;
        if (m_20159_()) stopRiding();
        setPose(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        return true;
    }

    /** Dismounts, after EntityMountEvent (dismounting) was not cancelled. */
    public void removeVehicle() {
        if (vehicle == null) return;
        Entity old = vehicle;
        if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, old, f_19853_, false))) return;
        vehicle = null;
        old.removePassenger(this);
    }
    public void stopRiding() { removeVehicle(); }
    public void m_20153_() { for (int i = passengers.size() - 1; i >= 0; i--) passengers.get(i).stopRiding(); }
    /**
     * No check here; Minecraft throws IllegalStateException unless the passenger's vehicle is
     * already this entity, and puts a player first in the list.
     */
    protected void addPassenger(Entity p) {
        passengers.add(p);
    }
    protected void removePassenger(Entity p) {
        // Minecraft throws IllegalStateException here if the passenger still names this entity as
        // its vehicle; the stub removes it anyway.
        passengers.remove(p);
        p.boardingCooldown = 60;
    }
    public double m_6048_() { return getBbHeight() * 0.75; }
    public double getMyRidingOffset() { return 0.0; }
    public void m_7332_(Entity p) {
        if (hasPassenger(p)) p.m_6034_(m_20185_(), m_20186_() + m_6048_() + p.getMyRidingOffset(), m_20189_());
    }
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) { return new Vec3(m_20185_(), m_20191_().maxY, m_20189_()); }

    // ---- removal ----
    public void m_142687_(RemovalReason reason) { setRemoved(reason); }
    public final void setRemoved(RemovalReason reason) {
        if (removedAs == null) removedAs = reason;
        if (removedAs.shouldDestroy()) stopRiding();
        for (Entity p : new ArrayList<>(passengers)) p.stopRiding();
        if (removedAs.shouldDestroy()) invalidateCaps();
    }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public boolean m_213877_() { return removedAs != null; }

    // ---- Forge extensions ----
    public CompoundTag getPersistentData() {
        if (forgeData == null) forgeData = new CompoundTag();
        return forgeData;
    }
    public void onAddedToWorld() { }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capabilitiesLive) return LazyOptional.empty();
        for (ICapabilityProvider p : capabilities.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }
    public void invalidateCaps() {
        // Only turns lookups off here; Forge's invalidateCaps also runs the listeners added
        // through AttachCapabilitiesEvent.addListener, which this constructor never copies.
        capabilitiesLive = false;
    }
    public void reviveCaps() { capabilitiesLive = true; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet())
            if (e.getValue() instanceof INBTSerializable s) tag.m_128365_(e.getKey().toString(), s.serializeNBT());
        return tag;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deserializeCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            Tag t = tag.m_128423_(e.getKey().toString());
            if (t != null && e.getValue() instanceof INBTSerializable s) s.deserializeNBT(t);
        }
    }

    // ---- saving ----
    private static ListTag doubles(double... v) { ListTag l = new ListTag(); for (double d : v) l.add(DoubleTag.valueOf(d)); return l; }
    private static ListTag floats(float... v) { ListTag l = new ListTag(); for (float f : v) l.add(FloatTag.valueOf(f)); return l; }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft's saveWithoutId also writes Air, PortalCooldown, CustomName, Silent, Glowing,
        // TicksFrozen and scoreboard Tags, and stores Fire as a short rather than an int.
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(velocity.f_82479_, velocity.f_82480_, velocity.f_82481_));
        tag.m_128365_("Rotation", floats(getYRot(), getXRot()));
        tag.m_128350_("FallDistance", fallDistance);
        tag.m_128405_("Fire", fireTicks);
        tag.m_128379_("OnGround", f_19861_);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.putUUID("UUID", uuid);
        if (m_20068_()) tag.m_128379_("NoGravity", true);
        if (forgeData != null) tag.m_128365_("ForgeData", forgeData.copy());
        tag.m_128365_("ForgeCaps", serializeCaps());
        ScaleData.save(this, tag);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE), motion = tag.getList("Motion", Tag.TAG_DOUBLE), rot = tag.getList("Rotation", Tag.TAG_FLOAT);
        // Motion above 10 on an axis is kept and position is not clamped here, while Minecraft's
        // load zeroes such motion, clamps position and rejects non-finite values.
        if (motion.size() == 3) m_20334_(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        if (pos.size() == 3) { setPosRaw(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2)); keepOldPos(m_20185_(), m_20186_(), m_20189_()); }
        if (rot.size() == 2) { m_146922_(rot.getFloat(0)); setXRot(rot.getFloat(1)); m_5616_(getYRot()); setYBodyRot(getYRot()); }
        fallDistance = tag.m_128457_("FallDistance");
        fireTicks = tag.m_128451_("Fire");
        f_19861_ = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.hasUUID("UUID")) setUUID(tag.getUUID("UUID"));
        m_20242_(tag.m_128471_("NoGravity"));
        if (tag.contains("ForgeData", Tag.TAG_COMPOUND)) forgeData = tag.m_128469_("ForgeData");
        if (tag.contains("ForgeCaps", Tag.TAG_COMPOUND)) deserializeCaps(tag.m_128469_("ForgeCaps"));
        ScaleData.load(this, tag);
        m_7378_(tag);
        reapplyPosition();
    }

    public enum RemovalReason {
        /**
         * Only three reasons here, without shouldSave; Minecraft also has UNLOADED_WITH_PLAYER and
         * CHANGED_DIMENSION.
         */
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        public boolean shouldDestroy() { return destroy; }
    }
}
