/*
 * Wand item bound to one titan type through the titanType field, which each capability lookup in
 * the class passes to TitanOwnerCapability. Its handlers act only when the level's m_5776_ is
 * false and route player actions to that capability: hitting a titan toggles sitting, a swing
 * either cycles the walk mode or fires the selected ability, and use either forwards to a nearby
 * ability entity or sets a navigation target. openWandScreen and createOrRecallTitan take a
 * ServerPlayer and are not called within this class. rayCast supplies block hits to both
 * createOrRecallTitan and m_7203_, while the inventory tick keeps the ArsTitans wand listener
 * registered while a wand is selected.
 */
package com.draterel.ars_titans.item.wands;

import com.draterel.ars_titans.ArsTitans;
import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapabilityProvider;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.OpenWandScreenS2CPacket;

import java.util.HashMap;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class TitanWand extends Item {
    /**
     * Tag key that getTitan reads the titan's UUID string from; an empty value there makes
     * getTitan return null.
     */
    public static final String TITAN_UUID_KEY = "ars_titans:titanUUID";
    /**
     * Chooses which entry of the owner's titan data every call here works on. It lives on the item
     * object, not the stack, so all stacks of this item share one value.
     */
    public String titanType = "";
    public HashMap<String, String> titanStatus = new HashMap<>();


    public TitanWand(Properties properties) {
        super(properties);
    }

    /**
     * Only a Titan target, and only when m_5776_ is false for the player's level, is handled: its
     * sit state is toggled and CONSUME returned. Every other case returns FAIL.
     */
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack pStack, Player pPlayer, @NotNull LivingEntity entity, @NotNull InteractionHand pUsedHand) {
        if(!pPlayer.m_9236_().m_5776_() && entity instanceof Titan) {
            Titan titan = (Titan)entity;
            titan.toggleTitanSit();
            return InteractionResult.CONSUME;
        }
        return InteractionResult.FAIL;

    }

    /**
     * Nothing is sent when the capability is absent. The screen opens only when the summon state
     * is exactly TITAN_STATE_ALIVE. Otherwise the player gets a chat message instead.
     */
    public void openWandScreen(ServerPlayer player) {
        // resolve turns the capability's lazy holder into an Optional, so absence can be tested
        // before any titan data is read.
        Optional<TitanOwnerCapability> cap = player.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).resolve();
        if(cap.isPresent()) {
            TitanOwnerCapability titanOwnerCap = cap.get();
            // Precondition: getTitanDataByType must return non-null for titanType, because
            // titanData's fields are read with no null check.
            TitanOwnerCapability.TitanData titanData = titanOwnerCap.getTitanDataByType(titanType);
            // Stays empty when no titan is loaded or it has no selected ability, so the packet
            // always carries a non-null name.
            String selectedAbilityName = "";
            if(titanData.titan != null && titanData.titan.selectedAbility != null) {
                selectedAbilityName = titanData.titan.selectedAbility.name;
            }

            // equals is called on the stored state, so titanSummonState must not be null here.
            if(titanData.titanSummonState.equals(TitanOwnerCapability.TITAN_STATE_ALIVE)) {
                // The selected name and the titan's available abilities go only to this player,
                // through ModMessages.sendToPlayer.
                ModMessages.sendToPlayer(new OpenWandScreenS2CPacket(selectedAbilityName, titanData.titan.availableAbilities), player);
            } else {
                player.m_213846_(Component.m_237113_("Titan must be summoned to configure their abilities"));
            }
        }

    }

    public void createOrRecallTitan(ServerPlayer player, ServerLevel level, ItemStack wand) {
        // The 100-block ray is cast before the capability lookup and handed on unchanged, whether
        // it hit a block or missed.
        BlockHitResult pos = rayCast(level, player, 100);
        // ifPresent turns the whole call into a no-op for a player without the capability.
        player.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).ifPresent(capability -> {
            capability.createOrRecallTitanByType(titanType, player, level, pos);
        });
    }


    @Override
    public void m_142312_(CompoundTag pCompoundTag) {
        super.m_142312_(pCompoundTag);
    }

    @Override
    public void m_142023_(ItemEntity pItemEntity) {
        super.m_142023_(pItemEntity);
    }

    public boolean m_41386_(DamageSource pDamageSource) {
        return false;
    }

    public boolean m_41475_() {
        return true;
    }

    @Override
    public boolean m_142095_() {
        return super.m_142095_();
    }

    /**
     * The ArsTitans flag makes repeated calls no-ops when the listener's state already matches
     * pIsSelected. The listener is registered or unregistered once per change, not on every call.
     * An unselected wand leaves it registered while another wand is held in the main hand. Only the
     * client's inventory tick, which is the local player's, moves it: the listener reads that
     * player's keys.
     */
    @Override
    public void m_6883_(ItemStack wand, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(wand, pLevel, pEntity, pSlotId, pIsSelected);
        if (pLevel.m_5776_() && pIsSelected && !ArsTitans.wandListenerIsRegistered) {
            ArsTitans.registerTitanWandListener();
        } else if (pLevel.m_5776_() && !pIsSelected && ArsTitans.wandListenerIsRegistered && !(pEntity instanceof Player holder && holder.m_21205_().m_41720_() instanceof TitanWand)) {
            ArsTitans.unregisterTitanWandListener();
        }
    }

    /**
     * Precondition: entity must be a Player, and a ServerPlayer on the cycle branch, since both
     * casts are unchecked. The method returns true in every case.
     */
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        Player player = (Player)entity;
        if(!player.m_9236_().m_5776_()) {
            // When m_6144_ is true the swing cycles the walk mode; otherwise it uses the selected
            // ability.
            if(player.m_6144_()) {
                Optional<TitanOwnerCapability> cap = player.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).resolve();
                if(cap.isPresent()) {
                    TitanOwnerCapability titanOwnerCapability = cap.get();
                    titanOwnerCapability.cycleWalkMode(titanType, (ServerPlayer) player);
                }
            } else {
                Optional<TitanOwnerCapability> cap = player.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).resolve();
                if (cap.isPresent()) {
                    TitanOwnerCapability titanOwnerCapability = cap.get();
                    int maxDistance = 100;

                    // Whatever HitResult comes back, block, entity or miss, is forwarded to
                    // useTitanSelectedAbility together with the wand's titanType.
                    HitResult result = player.m_19907_((double)maxDistance, 0.0F, false);
                    titanOwnerCapability.useTitanSelectedAbility(titanType, result);
                }
            }
        }
        return true;

    }

    /**
     * Parses the stored string and passes it to level.m_8791_. UUID.fromString throws
     * IllegalArgumentException on a malformed string. The cast throws if the entity found is not a
     * Titan, while a null lookup passes through as null.
     */
    public Titan getTitan(ServerLevel level, ItemStack wand) {
        String titanUUID = wand.m_41784_().m_128461_(TITAN_UUID_KEY);
        if (!titanUUID.isEmpty()) {
            return (Titan)level.m_8791_(UUID.fromString(titanUUID));
        } else {
            return null;
        }
    }


    /**
     * Ability entities take precedence: a navigation target is set only when no
     * AbstractTitanAbilityEntity lies on the 5-block segment. The value returned always comes from
     * super.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        if(!pLevel.m_5776_()) {
            // Eye height is approximated as feet plus 1.65, the same origin that rayCast uses.
            Vec3 fromPosition = new Vec3(pPlayer.m_20182_().f_82479_, pPlayer.m_20182_().f_82480_ + 1.65, pPlayer.m_20182_().f_82481_);
            // Example: standing at (0,64,0) and looking along +X, the segment runs from
            // (0,65.65,0) to (5,65.65,0).
            Vec3 toPosition = fromPosition.m_82549_(pPlayer.m_20154_().m_82541_().m_82490_(5.0));
            // The predicate keeps only AbstractTitanAbilityEntity instances, so a null result
            // means no ability entity was hit.
            EntityHitResult abilityEntityHit = ProjectileUtil.m_150175_(pLevel, pPlayer, fromPosition, toPosition, pPlayer.m_20191_().m_82400_(5.0), (entity) -> entity instanceof AbstractTitanAbilityEntity, 0);
            if(abilityEntityHit != null) {
                AbstractTitanAbilityEntity titanAbilityEntity = (AbstractTitanAbilityEntity) abilityEntityHit.m_82443_();
                // The ability attached to the hit entity handles the interaction and receives that
                // entity back as an argument.
                titanAbilityEntity.titanAbility.onPlayerInteract(pPlayer, pUsedHand, titanAbilityEntity);
            } else {

                Optional<TitanOwnerCapability> cap = pPlayer.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).resolve();
                if(cap.isPresent()) {
                    TitanOwnerCapability titanOwnerCapability = cap.get();
                    int maxDistance = 100;
                    BlockHitResult result = rayCast(pLevel, pPlayer, maxDistance);
                    TitanOwnerCapability.TitanData titanData = titanOwnerCapability.getTitanDataByType(titanType);
                    // A target is set only when a titan is loaded, its walk mode equals
                    // WALK_MODE_FOLLOW_WAND_TARGET, the ray struck a block, and that block's state
                    // fails m_60795_. getWalkMode must not return null.
                    if(titanData.titan != null && titanData.titan.getWalkMode().equals(Titan.WALK_MODE_FOLLOW_WAND_TARGET) && result.m_6662_() == HitResult.Type.BLOCK && !pLevel.m_8055_(result.m_82425_()).m_60795_()) {
                        // The exact hit point vector is passed, not the integer block position.
                        titanData.titan.setTitanWandNavigationTarget(result.m_82450_());
                    }
                }
            }

        }


        return super.m_7203_(pLevel, pPlayer, pUsedHand);
        
    }



    /**
     * Casts along the normalized look vector for maxDistance blocks, stopping at block collision
     * shapes and ignoring fluids. Example: from feet at (10,64,10), looking along +Z with
     * maxDistance 100, the ray runs from (10,65.65,10) to (10,65.65,110).
     */
    protected BlockHitResult rayCast(Level pLevel, Player pPlayer, int maxDistance) {
        Vec3 fromPosition = new Vec3(pPlayer.m_20182_().f_82479_, pPlayer.m_20182_().f_82480_ + 1.65, pPlayer.m_20182_().f_82481_);
        Vec3 toPosition = pPlayer.m_20154_().m_82541_().m_82490_((double)maxDistance).m_82549_(new Vec3(pPlayer.m_20182_().f_82479_, pPlayer.m_20182_().f_82480_ + 1.65, pPlayer.m_20182_().f_82481_));
        ClipContext raycastClipContext = new ClipContext(fromPosition, toPosition, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, pPlayer);
        return pLevel.m_45547_(raycastClipContext);
    }

}
