// Stand-in for net.minecraft.world.entity.item.ItemEntity (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: falls, slides, can be picked up by a player, despawns after 6000 ticks. */
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    public static final int LIFETIME = 6000;
    private int age, pickupDelay, health = 5;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        m_146922_(f_19796_.nextFloat() * 360.0F);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_20334_(f_19796_.nextDouble() * 0.2 - 0.1, 0.2, f_19796_.nextDouble() * 0.2 - 0.1);
        setItem(stack);
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.EMPTY); }

    public ItemStack getItem() { return f_19804_.m_135370_(DATA_ITEM); }
    public void setItem(ItemStack stack) { f_19804_.m_135381_(DATA_ITEM, stack); }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    @Override
    public boolean m_5825_() { return getItem().m_41720_().m_41475_() || super.m_5825_(); }

    @Override
    public void m_8119_() {
        if (getItem().m_41619_()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
        // Unlike Minecraft, dropped stacks here neither float in water or lava nor merge with
        // nearby stacks.
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        Vec3 dm = m_20184_();
        if (!f_19861_ || dm.horizontalDistanceSqr() > 1.0E-5 || (f_19797_ + m_19879_()) % 4 == 0) {
            m_6478_(MoverType.SELF, dm);
            float f = 0.98F;
            if (f_19861_) {
                BlockPos below = new BlockPos(Math.floor(m_20185_()), Math.floor(m_20186_() - 1.0), Math.floor(m_20189_()));
                f = f_19853_.m_8055_(below).getFriction(f_19853_, below, this) * 0.98F;
            }
            m_20256_(m_20184_().multiply(f, 0.98, f));
            if (f_19861_ && m_20184_().f_82480_ < 0) m_20256_(m_20184_().multiply(1, -0.5, 1));
        }
        if (age != -32768) ++age;
        if (!f_19853_.f_46443_ && age >= LIFETIME) m_146870_();
    }

    /** A player touching it takes what fits into its inventory once the pickup delay is over. */
    public void playerTouch(Player player) {
        if (f_19853_.f_46443_ || pickupDelay != 0) return;
        ItemStack stack = getItem();
        // Unlike Minecraft, there is no check for a stack reserved for another player, and no
        // pickup animation or statistic.
        if (player.getInventory().add(stack) && stack.m_41619_()) m_146870_();
        else setItem(stack);
    }

    /** Damage wears it down; at 0 the item's onDestroyed runs and it is gone. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        if (!getItem().m_41619_() && !getItem().m_41720_().m_41386_(source)) return false;
        if (f_19853_.f_46443_) return true;
        health = (int) (health - amount);
        if (health <= 0) {
            getItem().m_41720_().m_142023_(this);
            m_146870_();
        }
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Health", health);
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        // Unlike Minecraft, which writes these three as shorts and also saves thrower and owner
        // ids, this stub writes ints and no ids.
        if (!getItem().m_41619_()) tag.m_128365_("Item", getItem().save(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = tag.m_128451_("Health");
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        setItem(ItemStack.of(tag.m_128469_("Item")));
        if (getItem().m_41619_()) m_146870_();
    }
}
