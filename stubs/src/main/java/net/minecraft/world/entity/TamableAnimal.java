// Stand-in for net.minecraft.world.entity.TamableAnimal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.BYTE);
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.OPTIONAL_UUID);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    private boolean flag(int bit) { return (f_19804_.m_135370_(DATA_FLAGS_ID) & bit) != 0; }
    private void setFlag(int bit, boolean set) {
        byte b = f_19804_.m_135370_(DATA_FLAGS_ID);
        f_19804_.m_135381_(DATA_FLAGS_ID, (byte) (set ? b | bit : b & ~bit));
    }

    public boolean m_21824_() { return flag(4); }
    /**
     * Unlike Minecraft, where changing this bit also makes the animal reassess its tame-dependent
     * goals, only the flag is set here.
     */
    public void m_7105_(boolean tame) { setFlag(4, tame); }
    public boolean m_21825_() { return flag(1); }
    public void setInSittingPose(boolean sitting) { setFlag(1, sitting); }
    public boolean m_21827_() { return orderedToSit; }
    public void m_21839_(boolean sit) { orderedToSit = sit; }

    public UUID getOwnerUUID() { return f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null); }
    public void m_21816_(UUID owner) { f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(owner)); }

    /** The owner player, looked up in this entity's level by UUID (null when absent). */
    public LivingEntity m_21826_() {
        UUID id = getOwnerUUID();
        if (id == null) return null;
        for (Entity e : f_19853_.getAllEntities()) if (e instanceof Player p && id.equals(p.m_20148_()) && !p.m_213877_()) return p;
        return null;
    }
    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) { return true; }

    @Override
    public boolean m_7307_(Entity other) {
        if (m_21824_()) {
            LivingEntity owner = m_21826_();
            if (other == owner) return true;
            if (owner != null) return owner.m_7307_(other);
        }
        return super.m_7307_(other);
    }

    /** Tells a player owner how their pet died. */
    @Override
    public void m_6667_(DamageSource source) {
        // Minecraft sends this message only when the showDeathMessages game rule is on; this stub
        // always sends it.
        if (!f_19853_.f_46443_ && m_21826_() instanceof ServerPlayer owner) owner.m_213846_(m_21231_().m_19293_());
        super.m_6667_(source);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (getOwnerUUID() != null) tag.putUUID("Owner", getOwnerUUID());
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Minecraft also converts an owner saved as a name string; only a UUID owner is read here.
        if (tag.hasUUID("Owner")) {
            m_21816_(tag.getUUID("Owner"));
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        setInSittingPose(orderedToSit);
    }
}
