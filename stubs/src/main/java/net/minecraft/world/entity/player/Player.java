// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private static final EntityDimensions STANDING = EntityDimensions.scalable(0.6F, 1.8F);
    private static final EntityDimensions CROUCHING = EntityDimensions.scalable(0.6F, 1.5F);
    private static final EntityDimensions DYING = EntityDimensions.fixed(0.2F, 0.2F);

    private final Inventory inventory = new Inventory(this);
    private final String name;
    public AbstractContainerMenu containerMenu;
    protected int attackStrengthTicker;

    protected Player(Level level, UUID uuid, String name) {
        super(playerType(), level);
        setUUID(uuid);
        this.name = name;
    }

    /** The player type, with its attributes registered the first time a player is made. */
    private static EntityType<Player> playerType() {
        if (!DefaultAttributes.hasSupplier(EntityType.PLAYER)) DefaultAttributes.put(EntityType.PLAYER, createAttributes().m_22265_());
        return EntityType.PLAYER;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1F)
                .add(Attributes.f_22283_).add(Attributes.ATTACK_KNOCKBACK).add(ForgeMod.REACH_DISTANCE.get()).add(ForgeMod.ATTACK_RANGE.get());
    }

    public Inventory getInventory() { return inventory; }
    public String getScoreboardName() { return name; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    public boolean isLocalPlayer() { return false; }

    /** Every system message a player gets lands in the game's chat list. */
    @Override
    public void m_213846_(Component message) { Minecraft.m_91087_().chat.add(message); }

    // ---- hands ----
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }
    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) { if (Inventory.isHotbarSlot(inventory.selected)) inventory.items.set(inventory.selected, stack); }
        else inventory.offhand.set(0, stack);
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) { setItemInHand(hand, stack); }
    public void m_6674_(InteractionHand hand) { swing(hand); }

    /** Throws a stack from the eyes (random spread when dying) as an item entity. */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), getEyeY() - 0.3, m_20189_(), stack);
        item.setPickUpDelay(40);
        if (randomly) {
            float f = f_19796_.nextFloat() * 0.5F, a = f_19796_.nextFloat() * ((float) Math.PI * 2F);
            item.m_20334_(-Math.sin(a) * f, 0.2, Math.cos(a) * f);
        } else {
            Vec3 look = m_20154_().m_82490_(0.3);
            item.m_20334_(look.f_82479_, look.f_82480_ + 0.1, look.f_82481_);
        }
        if (!f_19853_.f_46443_) f_19853_.m_7967_(item);
        return item;
    }

    // ---- size ----
    @Override
    protected EntityDimensions baseDimensions(Pose pose) {
        // Swimming, fall flying and sleeping poses get the standing size here, where Minecraft
        // gives them smaller boxes.
        return pose == Pose.CROUCHING ? CROUCHING : pose == Pose.DYING ? DYING : STANDING;
    }
    @Override
    protected float getStandingEyeHeight(Pose pose, EntityDimensions dims) {
        return pose == Pose.CROUCHING ? 1.27F * dims.f_20378_ / 1.5F : pose == Pose.DYING ? dims.f_20378_ * 0.85F : 1.62F * dims.f_20378_ / 1.8F;
    }
    @Override public double getMyRidingOffset() { return -0.35; }

    // ---- combat ----
    public float getCurrentItemAttackStrengthDelay() { return (float) (1.0 / getAttributeValue(Attributes.f_22283_) * 20.0); }
    public float getAttackStrengthScale(float partial) { return Math.max(0, Math.min(1, (attackStrengthTicker + partial) / getCurrentItemAttackStrengthDelay())); }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    /** Vanilla melee: damage scaled by the attack cooldown, crits when falling, knockback; through the target's hurt. */
    public void m_5706_(Entity target) {
        // Only the attack damage attribute counts here. Minecraft's attack also adds enchantment
        // damage, sweep hits and fire aspect, and posts Forge's attack and critical-hit events.
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        float strength = getAttackStrengthScale(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        boolean strong = strength > 0.9F;
        int knock = (int) getAttributeValue(Attributes.ATTACK_KNOCKBACK) + (m_20142_() && strong ? 1 : 0);
        boolean crit = strong && fallDistance > 0 && !f_19861_ && !m_20159_() && target instanceof LivingEntity && !m_20142_();
        if (crit) damage *= 1.5F;
        resetAttackStrengthTicker();
        if (damage <= 0 || !target.m_6469_(DamageSource.playerAttack(this), damage)) return;
        if (knock > 0) {
            float r = getYRot() * ((float) Math.PI / 180F);
            if (target instanceof LivingEntity l) l.knockback(knock * 0.5F, Math.sin(r), -Math.cos(r));
            else target.m_5997_(-Math.sin(r) * knock * 0.5F, 0.1, Math.cos(r) * knock * 0.5F);
            m_20256_(m_20184_().multiply(0.6, 1.0, 0.6));
            setSprinting(false);
        }
        setLastHurtMob(target);
    }

    @Override
    protected void dropAllDeathLoot(DamageSource source) { inventory.dropAll(); }

    // ---- ticking ----
    /** PlayerTickEvent START, the living tick, PlayerTickEvent END (as Forge's Player.tick). */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        attackStrengthTicker++;
        super.m_8119_();
        if (!f_19853_.f_46443_ && containerMenu != null && !containerMenu.m_6875_(this)) closeContainer();
        if (!f_19853_.f_46443_ && containerMenu != null) containerMenu.broadcastChanges();
        // Only crouching or standing is chosen here. Minecraft also picks swimming, fall flying,
        // sleeping or spin attack and checks that the pose fits.
        if (!m_20159_() && !isDeadOrDying()) setPose(m_6144_() ? Pose.CROUCHING : Pose.STANDING);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        // This leaves no menu open, whereas Minecraft's player falls back to its own inventory
        // menu instead of null.
        containerMenu = null;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        inventory.tick();
        // Only item entities are touched here. Minecraft calls playerTouch on every touched
        // entity, so experience orbs and arrows are picked up too.
        if (!f_19853_.f_46443_ && m_6084_())
            for (Entity e : f_19853_.m_45933_(this, m_20191_().inflate(1.0, 0.5, 1.0)))
                if (e instanceof ItemEntity item) item.playerTouch(this);
    }

    /** Sneaking on the server gets the player off its vehicle. */
    @Override
    public void rideTick() {
        if (!f_19853_.f_46443_ && m_6144_() && m_20159_()) {
            stopRiding();
            setShiftKeyDown(false);
            return;
        }
        super.rideTick();
    }

    // ---- saving ----
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the inventory and the selected slot are saved here. Minecraft's player also saves
        // experience, food, abilities, the ender chest and score.
        tag.m_128365_("Inventory", inventory.save(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.selected);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.getList("Inventory", Tag.TAG_COMPOUND));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
    }
}
