// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final CombatTracker fights = new CombatTracker(this);
    private final Map<MobEffect, MobEffectInstance> effectsOn = new LinkedHashMap<>();
    protected ItemStack mainHandItem = ItemStack.EMPTY, offHandItem = ItemStack.EMPTY;
    public float f_20883_;
    public float yHeadRot;
    protected boolean f_20890_;
    public int hurtTime, deathTime;
    protected float lastHurt;
    public float xxa, yya, zza;
    protected boolean jumping;
    private int jumpCooldown;
    private float speed;
    public float flyingSpeed = 0.02F;
    public float animationSpeedOld, animationSpeed, animationPosition;
    private LivingEntity hitBy;
    private int hitBySince;
    private Entity hitTarget;
    private int hitTargetSince;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) throw new IllegalStateException(type + " is a living entity type with no attributes put in EntityAttributeCreationEvent");
        this.attributes = new AttributeMap(supplier);
        m_21153_(m_21233_());
        this.maxUpStep = 0.6F;
        this.yHeadRot = getYRot();
        this.f_20883_ = getYRot();
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(HEALTH, 1.0F);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.ARMOR_TOUGHNESS);
    }

    // ---- attributes and health ----
    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float m_21223_() { return f_19804_.m_135370_(HEALTH); }
    public void m_21153_(float health) { f_19804_.m_135381_(HEALTH, Math.max(0.0F, Math.min(health, m_21233_()))); }
    public final float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public boolean isDeadOrDying() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.f_22284_)); }
    public float m_6113_() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setZza(float v) { zza = v; }
    public void setYya(float v) { yya = v; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
    /** Nothing in this world makes an entity discard friction (Minecraft: setDiscardFriction). */
    public boolean m_147223_() { return false; }
    public CombatTracker m_21231_() { return fights; }

    // ---- rotations ----
    @Override public float m_6080_() { return yHeadRot; }
    @Override public void m_5616_(float rot) { yHeadRot = rot; }
    @Override public void setYBodyRot(float rot) { f_20883_ = rot; }

    // ---- hands ----
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHandItem : offHandItem; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHandItem = stack; else offHandItem = stack;
    }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public void swing(InteractionHand hand) { swinging = true; }

    // ---- combat memory ----
    public LivingEntity m_21188_() { return hitBy; }
    public int getLastHurtByMobTimestamp() { return hitBySince; }
    public void setLastHurtByMob(LivingEntity mob) { hitBy = mob; hitBySince = f_19797_; }
    public LivingEntity getLastHurtMob() { return hitTarget instanceof LivingEntity l ? l : null; }
    public int getLastHurtMobTimestamp() { return hitTargetSince; }
    public void setLastHurtMob(Entity e) { hitTarget = e; hitTargetSince = f_19797_; }
    public boolean hasLineOfSight(Entity e) {
        if (e.f_19853_ != f_19853_) return false;
        Vec3 from = getEyePosition(), to = e.getEyePosition();
        return to.m_82554_(from) <= 128.0D && f_19853_.m_45547_(new net.minecraft.world.level.ClipContext(from, to, net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, this)).m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS;
    }
    public boolean m_6142_() { return !f_19853_.f_46443_; }

    // ---- effects ----
    public boolean m_21023_(MobEffect effect) { return effectsOn.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effectsOn.get(effect); }
    /** Adds or replaces (when stronger or longer) the effect and applies its attribute modifiers. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effectsOn.get(instance.getEffect());
        if (old != null && old.getAmplifier() > instance.getAmplifier()) return false;
        if (old != null && old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration()) return false;
        effectsOn.put(instance.getEffect(), instance);
        if (!f_19853_.f_46443_) instance.getEffect().addAttributeModifiers(this, instance.getAmplifier());
        return true;
    }
    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = effectsOn.values().iterator(); it.hasNext(); ) {
            MobEffectInstance inst = it.next();
            if (!inst.tick() && !f_19853_.f_46443_) {
                it.remove();
                inst.getEffect().removeAttributeModifiers(this);
            }
        }
    }

    // ---- damage and death ----
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft's hurt also posts Forge's attack event, blocks with a raised shield, ignores
        // fire under Fire Resistance and tries a totem of undying before death, none of which
        // happens here.
        if (m_6673_(source) || f_19853_.f_46443_ || isDeadOrDying()) return false;
        boolean fresh = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity l) setLastHurtByMob(l);
        if (fresh && attacker != null) {
            double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
            while (dx * dx + dz * dz < 1.0E-4) { dx = (Math.random() - Math.random()) * 0.01; dz = (Math.random() - Math.random()) * 0.01; }
            knockback(0.4, dx, dz);
        }
        if (isDeadOrDying()) m_6667_(source);
        return true;
    }

    /**
     * Only armor and toughness reduce damage here; Minecraft also wears armor down and applies
     * Resistance, protection enchantments and absorption hearts.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        if (!source.isBypassArmor()) {
            float armor = getArmorValue(), toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
            float f = 2.0F + toughness / 4.0F;
            float a = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
            amount = amount * (1.0F - a / 25.0F);
        }
        if (amount <= 0) return;
        fights.recordDamage(source, m_21223_(), amount);
        m_21153_(m_21223_() - amount);
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.f_22278_);
        if (strength <= 0) return;
        Vec3 dm = m_20184_();
        Vec3 k = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(dm.f_82479_ / 2 - k.f_82479_, f_19861_ ? Math.min(0.4, dm.f_82480_ / 2 + strength) : dm.f_82480_, dm.f_82481_ / 2 - k.f_82481_);
    }

    public boolean m_7327_(Entity target) { setLastHurtMob(target); return false; }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        fights.recheckStatus();
        if (!f_19853_.f_46443_) dropAllDeathLoot(source);
        setPose(Pose.DYING);
    }
    /**
     * Empty in this stub, where Minecraft's drops the loot table, equipment and experience.
     */
    protected void dropAllDeathLoot(DamageSource source) { }

    protected void tickDeath() {
        ++deathTime;
        if (deathTime >= 20 && !f_19853_.f_46443_ && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    @Override
    protected void outOfWorld() { m_6469_(DamageSource.OUT_OF_WORLD, 4.0F); }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        boolean flag = super.m_142535_(distance, multiplier, source);
        int dmg = m_5639_(distance, multiplier);
        if (dmg > 0) { m_6469_(source, dmg); return true; }
        return flag;
    }
    /**
     * Minecraft also subtracts the Jump Boost level plus one; here effects are ignored, so 5
     * blocks at multiplier 1 always gives ceil(2) = 2.
     */
    protected int m_5639_(float distance, float multiplier) { return (int) Math.ceil((distance - 3.0F) * multiplier); }

    // ---- ticking ----
    @Override
    public void baseTick() {
        // Minecraft's baseTick also handles suffocation in walls, drowning, air supply and
        // world-border damage, none of which runs here.
        super.baseTick();
        if (hurtTime > 0) --hurtTime;
        if (invulnerableTime > 0) --invulnerableTime;
        if (isDeadOrDying()) tickDeath();
        if (hitTarget != null && !hitTarget.m_6084_()) hitTarget = null;
        if (hitBy != null && (!hitBy.m_6084_() || f_19797_ - hitBySince > 100)) setLastHurtByMob(null);
        tickEffects();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        aiStep();
        tickBodyRotation();
        if (swinging) swinging = false;
    }

    /** Body turns toward the direction of travel, head stays within 75 degrees of it (as Minecraft's tickHeadTurn). */
    protected void tickBodyRotation() {
        double dx = m_20185_() - xo, dz = m_20189_() - zo;
        float target = f_20883_;
        if (dx * dx + dz * dz > 0.0025) target = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float diff = wrap(target - f_20883_);
        f_20883_ += diff * 0.3F;
        float head = wrap(getYRot() - f_20883_);
        if (Math.abs(head) > 75.0F) f_20883_ += head - Math.signum(head) * 75.0F;
    }
    private static float wrap(float d) { d %= 360.0F; if (d >= 180.0F) d -= 360.0F; if (d < -180.0F) d += 360.0F; return d; }

    public void aiStep() {
        if (jumpCooldown > 0) --jumpCooldown;
        Vec3 dm = m_20184_();
        m_20334_(Math.abs(dm.f_82479_) < 0.003 ? 0 : dm.f_82479_, Math.abs(dm.f_82480_) < 0.003 ? 0 : dm.f_82480_, Math.abs(dm.f_82481_) < 0.003 ? 0 : dm.f_82481_);
        if (isDeadOrDying()) {
            jumping = false; xxa = 0; zza = 0;
        } else if (m_6142_()) {
            serverAiStep();
        }
        // Unlike Minecraft, a jumping entity in water or lava does not swim upward here.
        if (jumping) {
            if (f_19861_ && jumpCooldown == 0) { jumpFromGround(); jumpCooldown = 10; }
        } else jumpCooldown = 0;
        xxa *= 0.98F;
        zza *= 0.98F;
        m_7023_(new Vec3(xxa, yya, zza));
        if (!f_19853_.f_46443_) pushEntities();
    }

    protected void serverAiStep() { }

    protected void jumpFromGround() {
        Vec3 dm = m_20184_();
        // Jump speed is fixed at 0.42 here; Minecraft scales it by the block's jump factor and
        // adds Jump Boost.
        m_20334_(dm.f_82479_, 0.42, dm.f_82481_);
        if (m_20142_()) {
            float r = getYRot() * ((float) Math.PI / 180F);
            m_20256_(m_20184_().m_82520_(-Math.sin(r) * 0.2, 0, Math.cos(r) * 0.2));
        }
    }

    protected void pushEntities() {
        for (Entity e : f_19853_.m_45933_(this, m_20191_())) if (e.m_6097_() && !e.m_5833_()) e.push(this);
    }

    @Override
    public boolean m_6097_() { return m_6084_() && !m_5833_(); }
    @Override
    public boolean isPickable() { return !m_213877_(); }

    /** Walk/fly step with gravity (0.08) and block friction, as Minecraft's travel on land. */
    public void m_7023_(Vec3 travel) {
        if (m_6142_() || m_6109_()) {
            BlockPos below = m_20099_();
            float friction = f_19853_.m_8055_(below).getFriction(f_19853_, below, this);
            float drag = f_19861_ ? friction * 0.91F : 0.91F;
            Vec3 v = m_21074_(travel, friction);
            double y = v.f_82480_;
            // Gravity is always 0.08 here, with no water, lava, elytra, levitation or Slow Falling
            // handling as in Minecraft's travel.
            if (!m_20068_()) y -= 0.08;
            if (m_147223_()) m_20334_(v.f_82479_, y, v.f_82481_);
            else m_20334_(v.f_82479_ * drag, y * 0.98, v.f_82481_ * drag);
        }
        m_21043_(this, this instanceof FlyingAnimal);
    }

    public Vec3 m_21074_(Vec3 travel, float friction) {
        m_19920_(getFrictionInfluencedSpeed(friction), travel);
        m_6478_(MoverType.SELF, m_20184_());
        return m_20184_();
    }
    protected float getFrictionInfluencedSpeed(float friction) {
        return f_19861_ ? m_6113_() * (0.21600002F / (friction * friction * friction)) : flyingSpeed;
    }

    public void m_21043_(LivingEntity entity, boolean includeHeight) {
        animationSpeedOld = animationSpeed;
        double dx = entity.m_20185_() - entity.xo, dy = includeHeight ? entity.m_20186_() - entity.yo : 0, dz = entity.m_20189_() - entity.zo;
        float f = Math.min(1.0F, (float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0F);
        animationSpeed += (f - animationSpeed) * 0.4F;
        animationPosition += animationSpeed;
    }

    // ---- riding ----
    @Override
    public void stopRiding() {
        Entity old = m_20202_();
        super.stopRiding();
        if (old != null && old != m_20202_() && !f_19853_.f_46443_ && !m_213877_()) {
            Vec3 p = old.getDismountLocationForPassenger(this);
            m_6021_(p.f_82479_, p.f_82480_, p.f_82481_);
        }
    }

    // ---- saving ----
    @Override
    public void m_7380_(CompoundTag tag) {
        // Only health, hurt time and death time are written, unlike Minecraft, which also saves
        // attributes and active effects, so here those are lost across a save and load.
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("HurtTime", hurtTime);
        tag.m_128405_("DeathTime", deathTime);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        hurtTime = tag.m_128451_("HurtTime");
        deathTime = tag.m_128451_("DeathTime");
    }
}
