// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected LookControl lookControl;
    protected PathNavigation navigation;
    private LivingEntity target;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private boolean persistenceRequired, aggressive, noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.navigation = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    protected void m_8099_() { }

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl getMoveControl() { return f_21342_; }
    @Override public void setSpeed(float speed) { super.setSpeed(speed); setZza(speed); }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean m_5912_() { return aggressive; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public int m_8132_() { return 40; }
    public int getMaxHeadYRot() { return 75; }
    public int getHeadRotSpeed() { return 10; }
    public float m_21439_(BlockPathTypes type) { Float f = pathfindingMalus.get(type); return f == null ? type.getMalus() : f; }
    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }
    /** Minecraft refuses corners only next to danger and door path types, which this world has none of. */
    public boolean m_21481_(BlockPathTypes type) { return true; }
    /** Nothing in this world can leash a mob (no leads). */
    public boolean m_21523_() { return false; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    @Override
    public boolean m_6142_() { return super.m_6142_() && !noAi; }

    @Override
    public void m_8119_() {
        if (!f_19853_.f_46443_) checkDespawn();
        if (m_213877_()) return;
        super.m_8119_();
    }

    /** Far from every player (128 blocks) a mob that may be removed when far away is discarded. */
    public void checkDespawn() {
        // Unlike Minecraft, there is no peaceful-difficulty removal and no random removal of idle
        // mobs beyond 32 blocks.
        if (persistenceRequired || m_20159_()) return;
        double nearest = Double.MAX_VALUE;
        for (Entity e : f_19853_.getAllEntities()) if (e instanceof Player && !e.m_213877_()) nearest = Math.min(nearest, m_20280_(e));
        if (nearest == Double.MAX_VALUE) return;
        int far = getType().getCategory().getDespawnDistance();
        if (nearest > far * far && m_6785_(nearest)) m_146870_();
    }

    /** The AI step: selectors (targets, then goals; only running goals every other tick), navigation, move and look controls. */
    @Override
    protected void serverAiStep() {
        // Minecraft staggers this by server tick plus entity id and also ticks sensing and the
        // jump control; here the parity of f_19797_ alone decides.
        if (f_19797_ % 2 != 0) {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        navigation.tick();
        f_21342_.tick();
        lookControl.tick();
    }

    /** Melee hit with the ATTACK_DAMAGE attribute and ATTACK_KNOCKBACK. */
    @Override
    public boolean m_7327_(Entity target) {
        // Unlike Minecraft, no enchantment damage or knockback bonus, fire aspect or shield
        // disabling applies; only these two attributes count.
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        float knock = getAttributes().hasAttribute(Attributes.ATTACK_KNOCKBACK) ? (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK) : 0;
        boolean hurt = target.m_6469_(DamageSource.mobAttack(this), damage);
        if (hurt) {
            if (knock > 0 && target instanceof LivingEntity l) {
                float r = getYRot() * ((float) Math.PI / 180F);
                l.knockback(knock * 0.5F, Math.sin(r), -Math.cos(r));
                m_20256_(m_20184_().multiply(0.6, 1.0, 0.6));
            }
            setLastHurtMob(target);
        }
        return hurt;
    }

    public double getMeleeAttackRangeSqr(LivingEntity target) { return getBbWidth() * 2.0F * getBbWidth() * 2.0F + target.getBbWidth(); }

    /** Player right click: mobInteract, then the plain entity interaction. */
    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Minecraft handles leads, name tags and spawn eggs before mobInteract; this stub goes
        // straight to mobInteract.
        if (!m_6084_()) return InteractionResult.PASS;
        InteractionResult r = m_6071_(player, hand);
        if (r.consumesAction()) return r;
        return super.m_6096_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Unlike Minecraft, equipment, drop chances, loot pickup, handedness, leash and loot table
        // are neither saved nor read back.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (noAi) tag.m_128379_("NoAI", true);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
