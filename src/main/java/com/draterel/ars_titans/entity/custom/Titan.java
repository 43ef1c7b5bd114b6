/*
 * Defines an abstract tamable, animated mob with a six-slot inventory, energy, level and
 * experience progression, and a set of abilities that its owner can select and trigger. Energy,
 * level, experience, movement flags and the selected ability name live in synched entity data, so
 * every getter and setter at the bottom reads or writes those entries rather than plain fields.
 * Each m_8119_ call runs a fixed sequence: inventory crystal check, a one-time restore of saved
 * running abilities, healing, ability ticking and cooldowns, energy regeneration and riding cost,
 * position tracking, then experience gain and the level-up check. Available and selected abilities
 * are kept in Forge persistent data, while running abilities, inventory and progression go into
 * the entity's own save tag. Item buffs are always rebuilt from the level formula first, so
 * inventory changes, level-ups and loads never stack them.
 */
package com.draterel.ars_titans.entity.custom;

import com.draterel.ars_titans.capability.ClientTitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapabilityProvider;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbilityFactory;
import com.draterel.ars_titans.entity.goals.FollowOwnerWithoutTeleportingGoal;
import com.draterel.ars_titans.entity.goals.FollowWandTargetGoal;
import com.draterel.ars_titans.entity.goals.TauntNearbyEnemiesGoal;
import com.draterel.ars_titans.entity.goals.TitanRandomStrollGoal;
import com.draterel.ars_titans.gui.TitanMenu;
import com.draterel.ars_titans.item.titan_items.ITitanItem;
import com.draterel.ars_titans.item.titan_items.TitanEnergyCrystal;
import com.draterel.ars_titans.registry.TitansPositionTracker;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public abstract class Titan extends TamableAnimal implements IAnimatable, MenuProvider {
    /**
     * Sizes itemHandler; getTitanItems and checkIfTitanHasEnergyCrystal walk every one of these
     * slots.
     */
    public static final int TITAN_SLOT_COUNT = 6;


    /**
     * Start/stop string pairs for each of the six directions, matching the six IS_GOING_* synched
     * flags declared below.
     */
    public static  final String TITAN_GO_FORWARD = "titan_go_forward";
    public static final String TITAN_STOP_GO_FORWARD = "titan_stop_go_forward";

    public static final String TITAN_GO_BACKWARD = "titan_go_backward";
    public static final String TITAN_STOP_GO_BACKWARD = "titan_stop_go_backward";

    public static final String TITAN_GO_RIGHT = "titan_go_right";
    public static final String TITAN_STOP_GO_RIGHT = "titan_stop_go_right";

    public static final String TITAN_GO_LEFT = "titan_go_left";
    public static final String TITAN_STOP_GO_LEFT = "titan_stop_go_left";

    public static final String TITAN_GO_UP = "titan_go_up";
    public static final String TITAN_STOP_GO_UP= "titan_stop_go_up";

    public static final String TITAN_GO_DOWN = "titan_go_down";
    public static final String TITAN_STOP_GO_DOWN = "titan_stop_go_down";

    /**
     * m_8099_ adds the random stroll goal only when titanMovementType equals GROUND_MOVEMENT_TYPE.
     */
    public static final String AIR_MOVEMENT_TYPE = "titan_air_movement_type";
    public static final String GROUND_MOVEMENT_TYPE = "titan_ground_movement_type";
    public String titanMovementType = GROUND_MOVEMENT_TYPE;

    /**
     * Used as the key for the owner's client and server titan records (syncClientTitan, m_142687_,
     * m_6667_) and in the level-up message.
     */
    public String titanType = "Air";
    protected final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Holds runnable instances started by useSelectedAbility or restored from the save tag;
     * tickRunningAbilities ticks them and removes each once it completes.
     */
    public ArrayList<TitanAbility> runningAbilities = new ArrayList<>();
    /**
     * The selectable set; selectTitanAbility matches names against it, cooldowns are counted down
     * on each entry, and saveAbilitiesToNbt writes it out.
     */
    public ArrayList<TitanAbility> availableAbilities = new ArrayList<>();


    // Defining Data Parameters
    protected static final EntityDataAccessor<Boolean> IS_GOING_FORWARD = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_GOING_BACKWARD = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_GOING_RIGHT = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_GOING_LEFT = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_GOING_UP = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_GOING_DOWN = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_FALLING = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    /**
     * Energy values are floats and level and experience values are ints; all of them are changed
     * only through the setters at the bottom of the class.
     */
    protected static final EntityDataAccessor<Float> MAX_ENERGY = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> CURRENT_ENERGY = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> ENERGY_REGENERATION = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Integer> CURRENT_LEVEL = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> CURRENT_MAX_EXPERIENCE = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> CURRENT_EXPERIENCE = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135028_);
    /**
     * Mirrors selectedAbility.name so both sides can read it; an empty string means no ability is
     * selected.
     */
    protected static final EntityDataAccessor<String> SELECTED_ABILITY_NAME = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135030_);
    /**
     * Recomputed from the inventory on every server-side m_8119_ call by
     * checkIfTitanHasEnergyCrystal.
     */
    protected static final EntityDataAccessor<Boolean> HAS_CRYSTAL = SynchedEntityData.m_135353_(Titan.class, EntityDataSerializers.f_135035_);
    /**
     * setWalkMode switches on exactly these two strings and stores the chosen one in persistent
     * data under "walkMode".
     */
    public static final String WALK_MODE_FOLLOW_OWNER = "Follow owner";
    public static final String WALK_MODE_FOLLOW_WAND_TARGET = "Follow wand target";

    public String walkMode = WALK_MODE_FOLLOW_OWNER;

    public FollowWandTargetGoal followWandTargetGoal;
    /**
     * calculateEnergyBasedOnLevel uses these fields: at level 1 max energy is 100 + 1 * 5 = 105
     * and regeneration is 0.15 + 1 * 0.0075 = 0.1575 per tick.
     */
    public float baseMaxEnergy = 100f;
    public float baseEnergyRegeneration = 0.15f;
    /**
     * Per-tick regeneration reads the synched ENERGY_REGENERATION entry, not this field.
     */
    public float energyRegeneration = baseEnergyRegeneration;
    public float energyPerLevel = 5f;

    public long totalExperience = 0L;
    /**
     * Added to experience on every m_8119_ call, so with no other gains the first 1000-point
     * threshold is reached after 1000 calls.
     */
    public int passiveXpGain = 1;
    // Reapplies item buffs whenever the inventory changes
    public final ItemStackHandler itemHandler = new ItemStackHandler(TITAN_SLOT_COUNT){
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            // applyItemBuffs first resets stats from the level formula, so repeated inventory
            // changes never add the same buff twice.
            applyItemBuffs();
        }
    };

    // A handler for the inventory
    protected LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    //----------------------------------
    // Item handler code
    //----------------------------------
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // Item handler queries get the lazy wrapper around itemHandler; every other capability is
        // answered by the superclass.
        if(capability == ForgeCapabilities.ITEM_HANDLER){
            return lazyItemHandler.cast();
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating after super means holders of the old optional see it become empty; m_20258_
        // builds a fresh one.
        lazyItemHandler.invalidate();
    }

    /**
     * Passed to TitanMenu together with this titan whenever the menu is built.
     */
    protected final ContainerData containerData;
    /**
     * Scratch list that tickRunningAbilities fills during its loop and clears at the end, so it is
     * empty between calls.
     */
    ArrayList<TitanAbility> completedAbilities = new ArrayList<>();

    public FollowOwnerWithoutTeleportingGoal followOwnerWithoutTeleportingGoal;

    /**
     * Passed to FollowOwnerWithoutTeleportingGoal when m_8099_ creates it; changing it afterwards
     * does not affect a goal that already exists.
     */
    public int followDistance = 10;

    public TitanAbility selectedAbility;
    /**
     * Guards the one-time restore of saved running abilities in m_8119_.
     */
    public boolean runningAbilitiesInitialized = false;
    /**
     * Guards the single client-side setupAbilities call in m_8119_.
     */
    public boolean clientInitializedAvailableAbilities = false;
    /**
     * Taken from current energy on each m_8119_ call while m_20160_ is true.
     */
    float ridingEnergyCost = 0.25F;
    /**
     * Read from persistent data on load; when it is false, readPersistentDataFromNbt calls
     * setupAbilities instead of restoring the saved lists.
     */
    public boolean abilitiesHaveBeenSet = false;
    /**
     * Holds the saved "runningAbilities" tag from load until the first server-side m_8119_ call
     * turns it into live instances.
     */
    CompoundTag runningAbilitiesNbt;
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu shares this titan and containerData.
        return new TitanMenu(pContainerId, pPlayerInventory, this, this.containerData);
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // The superclass result is discarded: the method returns SUCCESS only when the branch
        // below opens the screen, and FAIL otherwise.
        super.m_6071_(pPlayer, pHand);
        if(!f_19853_.m_5776_() && pPlayer.m_6144_() && pPlayer.m_21120_(pHand).m_41619_()) {
            // The cast to ServerPlayer relies on the side check above; the only extra data sent
            // with the request is the int from m_19879_, which the receiving menu code has to read
            // back.
            NetworkHooks.openScreen(((ServerPlayer) pPlayer),this, (friendlyByteBuf -> {
                friendlyByteBuf.writeInt(m_19879_());
            }));
            return InteractionResult.SUCCESS;
        }else {
            return InteractionResult.FAIL;
        }
    }

    /**
     * calculateEnergyBasedOnLevel at the end reads the synched CURRENT_LEVEL entry, so the data
     * entries must already be defined when it runs.
     */
    public Titan(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.titanMovementType = GROUND_MOVEMENT_TYPE;
        // Reports zero entries, so the menu receives no extra synced integers through it.
        this.containerData = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return 0;
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {

            }

            @Override
            public int m_6499_() {
                return 0;
            }
        };
        // a reference to the container with our item handler associated
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        calculateEnergyBasedOnLevel();
    }

    @Override
    protected void m_8097_() {
        // Each accessor is defined here exactly once with its default: energy starts at 0, level
        // at 1, the experience threshold at 1000, and no ability selected.
        super.m_8097_();
        // Sets defaults for data parameters being registered
        this.f_19804_.m_135372_(IS_GOING_FORWARD, false);
        this.f_19804_.m_135372_(IS_GOING_BACKWARD, false);
        this.f_19804_.m_135372_(IS_GOING_RIGHT, false);
        this.f_19804_.m_135372_(IS_GOING_LEFT, false);
        this.f_19804_.m_135372_(IS_GOING_UP, false);
        this.f_19804_.m_135372_(IS_GOING_DOWN, false);
        this.f_19804_.m_135372_(IS_FALLING, false);
        this.f_19804_.m_135372_(MAX_ENERGY, baseMaxEnergy);
        this.f_19804_.m_135372_(ENERGY_REGENERATION, energyRegeneration);
        this.f_19804_.m_135372_(CURRENT_ENERGY, 0f);
        this.f_19804_.m_135372_(CURRENT_LEVEL, 1);
        this.f_19804_.m_135372_(CURRENT_MAX_EXPERIENCE, 1000);
        this.f_19804_.m_135372_(CURRENT_EXPERIENCE, 0);
        this.f_19804_.m_135372_(SELECTED_ABILITY_NAME, "");
        this.f_19804_.m_135372_(HAS_CRYSTAL, false);
    }

    /**
     * Replaces the list reference, then reselects by name so selectedAbility points at the
     * matching entry of the new list; if no name matches, or the call is on the client, the old
     * selection object is kept.
     */
    public void updateAbilities(ArrayList<TitanAbility> abilityList){
        availableAbilities = abilityList;
        if (selectedAbility != null){
            selectTitanAbility(selectedAbility.name);
        }
        saveAbilitiesToNbt();
    }
    // Registers movement and other animation controllers
    public void registerControllers(AnimationData data) {
    }

    /**
     * Example: at level 2 with one item giving +20 max energy and +0.05 regeneration, max energy
     * becomes 100 + 10 + 20 = 130 and regeneration 0.15 + 0.015 + 0.05 = 0.215. Current energy is
     * not lowered here, but the next tickEnergyRegeneration clamps it down to the new max.
     */
    public void applyItemBuffs() {
        // Calculates energy based on level
        calculateEnergyBasedOnLevel();

        // Applies buffs to energy stats from items
        ArrayList<ITitanItem> items = getTitanItems();
        for (ITitanItem item : items) {
            setMaxEnergy(getMaxEnergy() + item.getMaxEnergyBuff());
            setEnergyRegeneration(getEnergyRegeneration() + item.getEnergyRegenBuff());
        }
    }
    
    /**
     * Returns one entry for each slot whose stack's m_41720_ implements ITitanItem, so the same
     * item type in two slots is listed, and buffed, twice.
     */
    public ArrayList<ITitanItem> getTitanItems() {
        ArrayList<ITitanItem> items = new ArrayList<>();
        // Calculates every item
        for(int i = 0; i < itemHandler.getSlots(); i++){
            if(itemHandler.getStackInSlot(i).m_41720_() instanceof ITitanItem titanItem){
                items.add(titanItem);
            }
        }
        return items;
    }

    /**
     * Server only, and it handles at most one level per call; the excess experience carries over.
     * Example: 1200 experience against a 1000 threshold at level 1 gives level 2, 200 experience
     * and a threshold of 6000.
     */
    public void checkTitanExperience(){
        if (!f_19853_.m_5776_()) {
            if (getCurrentExperience() >= getMaxExperience()) {
                setCurrentLevel(getCurrentLevel() + 1);
                setCurrentExperience(getCurrentExperience() - getMaxExperience());
                setMaxExperience(getMaxExperience() + 5000);
                if (this.m_21826_() != null) {
                    sendMessage(this.m_21826_().m_7755_().getString() + "'s " + this.titanType + " Titan has leveled up to level " + getCurrentLevel() + "!");
                }
                // Rebuilding the buffs with the new level raises max energy by energyPerLevel and
                // regeneration by 0.0075.
                applyItemBuffs();
            }
        }
    }

    /**
     * Has no side check; only checkTitanExperience, which runs on the server, turns the gained
     * experience into levels.
     */
    public void tickPassiveXpGain(){
        setCurrentExperience(getCurrentExperience() + passiveXpGain);
    }

    /**
     * Does not check for a level-up itself; the next checkTitanExperience call does that.
     */
    public void giveTitanXp(int xp){
        setCurrentExperience(getCurrentExperience() + xp);
        this.onXpGained(xp);
    }

    public void onXpGained(int xp){
        // Define additional behavior on xp gained for each Titan
    }

    /**
     * Entries are written as "ability0", "ability1" and so on in list order. An empty list returns
     * early and leaves whatever persistent data already holds.
     */
    public void saveAbilitiesToNbt(){
        // Saves all available abilities
        if(availableAbilities.isEmpty()){
            return;
        }
        CompoundTag titanAbilities = new CompoundTag();
        int index = 0;
        for(TitanAbility ability : availableAbilities) {
            titanAbilities.m_128365_("ability" + index, ability.serializeAsNbt(false));
            index++;
        }
        // Stores information in Forge's persistent data field
        CompoundTag persistentData = this.getPersistentData();
        persistentData.m_128365_("titanAbilities", titanAbilities);
        if(selectedAbility != null){
            // Written only when an ability is selected; a null selection leaves any earlier
            // "selectedAbility" tag in place.
            persistentData.m_128365_("selectedAbility", selectedAbility.serializeAsNbt(false));
        }

    }


    /**
     * A running, runnable ability ticks first, and then, if it is channeled, pays channelingCost
     * and earns 5 experience. Example: with 3 energy and a cost of 2, one tick leaves 1 energy; on
     * the next tick 1 < 2, so the ability still ticks once more, is queued for removal and the
     * owner is told.
     */
    public void tickRunningAbilities(){
        if(!runningAbilities.isEmpty()){
            // Runs through running abilities and ticks them
            for(TitanAbility ability : runningAbilities){
                if(!ability.hasCompleted && ability.isRunnableInstance) {
                    ability.tick();
                    if(ability.consumptionType.equals(TitanAbility.CONSUMPTION_TYPE_CHANNELED)){
                        if(getCurrentEnergy() >= ability.channelingCost){
                            setCurrentEnergy(getCurrentEnergy() - ability.channelingCost);
                            this.giveTitanXp(5);
                        }else{
                            completedAbilities.add(ability);
                            sendMessage("Titan ran out of energy. Cancelling channeled ability " + ability.name);
                        }
                    }
                }else{
                    completedAbilities.add(ability);
                }
            }
            // Need a separate list of ability objects to prevent concurrency errors
            if(!completedAbilities.isEmpty()){
                // Removal runs after the loop because removing from runningAbilities while
                // iterating over it would throw; prepareForRemoval runs before each entry leaves
                // the list.
                for(TitanAbility abilityToRemove : completedAbilities){
                    abilityToRemove.prepareForRemoval();
                    runningAbilities.remove(abilityToRemove);
                }
                completedAbilities.clear();
            }
        }
    }

    /**
     * Cooldowns never drop below 0. useSelectedAbility only fires at exactly 0. The selected
     * ability is counted down on its own only when it is not one of the list's entries.
     */
    public void tickAvailableAbilitiesCooldown(){
        // Called once per m_8119_ call, so a baseAbilityCooldown of 40 blocks reuse for 40 calls.
        for(TitanAbility ability : availableAbilities){
            ability.abilityCooldown = Math.max(0, ability.abilityCooldown - 1);
        }
        if(selectedAbility != null && !availableAbilities.contains(selectedAbility)){
            selectedAbility.abilityCooldown = Math.max(0, selectedAbility.abilityCooldown - 1);
        }
    }

    public void tickEnergyRegeneration(){
        // Clamps to max energy: 104.9 + 0.1575 becomes 105 at level 1, and a current value above a
        // newly lowered max drops straight to that max.
        setCurrentEnergy(Math.min(getMaxEnergy(), getCurrentEnergy() + getEnergyRegeneration()));
    }

    public void teleportToOwner(){
        System.out.println("Called teleport");
        if(this.m_21826_() != null) {
            System.out.println("Teleporting to owner");
            LivingEntity owner = this.m_21826_();
            // Moves to the owner's coordinates, then points the wand goal at the new position so
            // that wand mode does not walk back to the old target.
            m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
            // Reset wand pos as well
            followWandTargetGoal.setWandGoal(this.m_20182_());
        }
    }
    @Override
    protected void m_8099_() {
        // Lower numbers take precedence: sit 1, look 2, follow owner 4, wand target 5, taunt 7,
        // stroll 8. toggleTitanSit re-adds the look goal at the same priority 2.
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 10.0F));

        this.followOwnerWithoutTeleportingGoal = new FollowOwnerWithoutTeleportingGoal(this, 1.0D, followDistance, 140.0F);
        // Following the owner starts enabled and wand following starts disabled; setWalkMode flips
        // both flags together.
        this.followOwnerWithoutTeleportingGoal.enabled = true;
        this.f_21345_.m_25352_(4, this.followOwnerWithoutTeleportingGoal);

        // The wand target starts at the titan's own position.
        this.followWandTargetGoal = new FollowWandTargetGoal(this, 1.0D, this.m_20182_());
        this.followWandTargetGoal.enabled = false;
        this.f_21345_.m_25352_(5, this.followWandTargetGoal);

        this.f_21345_.m_25352_(7, new TauntNearbyEnemiesGoal(this));
        // adds a random stroll goal for ground titans
        if (this.titanMovementType != null) {
            if(this.titanMovementType.equals(GROUND_MOVEMENT_TYPE)) {
                this.f_21345_.m_25352_(8, new TitanRandomStrollGoal(this, 0.5));
            }
        }
    }

    @Override
    public boolean m_7327_(@NotNull Entity pEntity) {
        return super.m_7327_(pEntity);
    }

    @Override
    public void m_20221_(BlockPos pPos) {
    }
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        return super.m_6469_(pSource, pAmount);
    }
    @Override
    public void m_6667_(@NotNull DamageSource pCause) {
        if (!this.m_213877_() && !this.f_20890_) {
            if (!this.f_19853_.f_46443_) {
                // The owner is cast to Player, so a non-player owner here would throw; with no
                // owner, the message and the capability update are skipped.
                String deathMessage = this.m_21231_().m_19293_().getString();
                Player player = (Player) this.m_21826_();
                if (player != null) {
                    player.m_213846_(Component.m_237113_(deathMessage));
                    // Removes the titan from the arraylist of tame titans the player owns
                    player.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).ifPresent(capability -> {
                        // The owner's capability is told which titanType died.
                        capability.handleTitanDeath(titanType, (ServerPlayer) player);
                    });
                }
            }

            if(f_19853_ instanceof ServerLevel) {
                TitansPositionTracker titansPositionTracker = ((ServerLevel) f_19853_).m_7654_()
                        .m_129783_().m_8895_().m_164861_(TitansPositionTracker::load, TitansPositionTracker::create, TitansPositionTracker.TRACKER_NAME);
                // Removes this entity's m_20149_ key and then calls m_77762_, the same pairing
                // updateTitanPositionTracker uses after each put.
                titansPositionTracker.titanPositions.remove(this.m_20149_());
                titansPositionTracker.m_77762_();
            }

            // An untamed titan has no owner's record to be downed in, so it dies as any other mob
            // does. A tamed one is downed above, or kept while its owner is away.
            if (!this.m_21824_()) {
                super.m_6667_(pCause);
            }
        }
    }
    public boolean m_21481_(BlockPathTypes pPathType) {
        // Returns true for every path type.
        return true;
    }
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public void checkIfTitanIsFalling(){
        // True when the f_82480_ component of m_20184_() is at or below -0.2; for example -0.3
        // sets the flag and -0.1 clears it.
        this.setIsFalling(this.m_20184_().f_82480_ <= -0.2);
    }

    /**
     * Server only. An empty name clears the selection, "RESET" rebuilds the list through
     * setupAbilities and clears it, and any other name selects the first entry with that name; an
     * unknown name changes nothing.
     */
    public void selectTitanAbility(String abilityName){
        if(!m_9236_().m_5776_()){
            // Meaning it's on the server side
            if(abilityName.isEmpty()){
                selectedAbility = null;
                setSelectedAbilityName("");
            }else if(abilityName.equals("RESET")) {
                // Regens abilities
                setupAbilities();
                selectedAbility = null;
                setSelectedAbilityName("");
            }else{

                for(TitanAbility ability : availableAbilities){
                    if(ability.name.equals(abilityName)){
                        selectedAbility = ability;
                        setSelectedAbilityName(abilityName);
                        // The selection is saved at once, so it survives a reload even if
                        // saveAbilitiesToNbt is not called again.
                        this.getPersistentData().m_128365_("selectedAbility", selectedAbility.serializeAsNbt(false));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Server only, with a selected ability. MULTIPLE abilities start a new runnable instance on
     * every accepted use, so several can run at once; SINGLE abilities allow one running instance
     * per name. A non-zero cooldown makes the call do nothing, with no message.
     */
    public void useSelectedAbility(HitResult result){
        if(selectedAbility != null && !m_9236_().m_5776_()) {
            if(selectedAbility.abilityType.equals(TitanAbility.ABILITY_TYPE_MULTIPLE)){
                if (selectedAbility.abilityCooldown == 0) {
                        // Titan uses ability
                    if(this.getCurrentEnergy() >= selectedAbility.energyCost) {
                        // Example: 30 energy and an energyCost of 25 leave 5; the cooldown then
                        // restarts on the selected ability object itself, not on the runnable
                        // instance.
                        setCurrentEnergy(getCurrentEnergy() - selectedAbility.energyCost);
                        runningAbilities.add(
                                selectedAbility.getRunnableInstance().startAbility(
                                        this,
                                        result,
                                        ((ServerLevel) m_9236_()),
                                        (ServerPlayer) m_21826_()
                                )
                        );
                        // Resets cooldown
                        selectedAbility.abilityCooldown = selectedAbility.baseAbilityCooldown;
                        this.giveTitanXp(100);
                    }else{
                        sendMessage("Titan is out of energy. Current energy: " + getCurrentEnergy() + ". Required energy: " + selectedAbility.energyCost);
                    }
                }
            }else if(selectedAbility.abilityType.equals(TitanAbility.ABILITY_TYPE_SINGLE)) {
                // Matching is by name only, so any running instance with the selected name counts.
                TitanAbility foundRunningAbility = null;
                // Looks for ability in running abilities list
                for (TitanAbility ability : runningAbilities) {
                    if (ability.name.equals(selectedAbility.name)) {
                        // Found the ability being run already
                        foundRunningAbility = ability;
                        break;
                    }
                }
                if (foundRunningAbility == null) {
                    // Ability isn't being run yet
                    if (selectedAbility.abilityCooldown == 0) {
                        if(this.getCurrentEnergy() >= selectedAbility.energyCost) {
                            setCurrentEnergy(getCurrentEnergy() - selectedAbility.energyCost);
                            runningAbilities.add(
                                    selectedAbility.getRunnableInstance().startAbility(
                                            this,
                                            result,
                                            ((ServerLevel) m_9236_()),
                                            (ServerPlayer) m_21826_()
                                    )
                            );
                            // Resets cooldown
                            selectedAbility.abilityCooldown = selectedAbility.baseAbilityCooldown;
                            sendMessage("Activated " + selectedAbility.name);
                            this.giveTitanXp(100);
                        }else{
                            sendMessage("Titan is out of energy. Current energy: " + getCurrentEnergy() + ". Required energy: " + selectedAbility.energyCost);
                        }
                    }
                } else {
                    // Ability was already being run. Run input while running
                    foundRunningAbility.onInputWhileRunning(this, result, ((ServerLevel) m_9236_()), ((ServerPlayer) m_21826_()));
                    sendMessage("Deactivated " + selectedAbility.name);
                }
            }
        }
    }

    public void applyNaturalHealing(){
        // A titan that died as other mobs do (see m_6667_) is not healed back.
        if(!this.f_20890_ && this.m_21223_() < this.m_21233_()){
            // Adds 0.05 health per call, so 1 point takes 20 calls.
            this.m_21153_(this.m_21223_() + 0.05f);
        }
    }

    public void updateTitanPositionTracker(){
        if(!m_9236_().m_5776_()) {
            ServerLevel serverLevel = (ServerLevel) m_9236_();
            TitansPositionTracker titansPositionTracker = serverLevel.m_7654_()
                    .m_129783_().m_8895_().m_164861_(TitansPositionTracker::load, TitansPositionTracker::create, TitansPositionTracker.TRACKER_NAME);
            TitansPositionTracker.TitanPositionData data = new TitansPositionTracker.TitanPositionData();
            data.titanPosition = this.m_20183_();
            data.titanLevel = serverLevel.m_46472_();
            // Put under this entity's m_20149_ key on every server call, so the stored position
            // and m_46472_ value are overwritten each time.
            titansPositionTracker.titanPositions.put(this.m_20149_(), data);
            titansPositionTracker.m_77762_();
        }
    }

    /**
     * Server only: any slot holding a TitanEnergyCrystal makes the flag true, and the flag is set
     * to false only after a full pass finds none.
     */
    public void checkIfTitanHasEnergyCrystal(){
        if(!f_19853_.f_46443_){
            boolean foundCrystal = false;
            for(int i = 0; i < itemHandler.getSlots(); i++){
                if(itemHandler.getStackInSlot(i).m_41720_() instanceof TitanEnergyCrystal){
                    // Checking first avoids rewriting a flag that is already true when several
                    // slots hold crystals.
                    if(!hasCrystal()){
                        setHasCrystal(true);
                    }
                    foundCrystal = true;
                }
            }
            if(!foundCrystal){
                setHasCrystal(false);
            }
        }
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        checkIfTitanHasEnergyCrystal();

        // Runs before tickRunningAbilities so restored abilities tick in the same call. It needs
        // saved "runningAbilities" data; without it the flag stays false and the check simply
        // repeats each call.
        if(!this.runningAbilitiesInitialized && this.runningAbilitiesNbt != null && m_9236_() != null && !m_9236_().m_5776_()){
            readRunningAbilitiesFromNbt();
            this.runningAbilitiesInitialized = true;
        }
        applyNaturalHealing();

        checkIfTitanIsFalling();
        // Ability channeling costs are paid before regeneration, and riding cost after it, so each
        // call sees energy after the previous step.
        tickRunningAbilities();
        tickAvailableAbilitiesCooldown();
        tickEnergyRegeneration();
        updateTitanPositionTracker();
        tickRidingEnergy();
        // Experience is gained before the level check so that the check counts this call's gain.
        tickPassiveXpGain();
        checkTitanExperience();
        // Sets up the abilities once on the client side
        if(!this.clientInitializedAvailableAbilities && m_9236_().f_46443_){
            this.clientInitializedAvailableAbilities = true;
            setupAbilities();
        }
        syncClientTitan();

    }

    /**
     * Client only: when the local player's m_20149_ equals the owner's, the owner's client record
     * for titanType points at this entity. It is rewritten on every call and cleared again in
     * m_142687_.
     */
    public void syncClientTitan(){
        // Syncs client titan if the titan belongs to the player
        if(f_19853_.f_46443_ && Minecraft.m_91087_().f_91074_ != null && m_21826_() != null){
            // Finds the players that the titan is being loaded for

            if(Minecraft.m_91087_().f_91074_.m_20149_().equals(m_21826_().m_20149_())){
                // Sets the titan instance
                TitanOwnerCapability.TitanData titanData = ClientTitanOwnerCapability.getTitanDataByType(this.titanType);
                if(titanData != null){
                    titanData.titan = this;
                }
            }
        }
    }

    /**
     * While m_20160_ is true each call costs 0.25 energy after regeneration; at level 1 the net
     * drain is 0.25 - 0.1575 = 0.0925, so a full 105 lasts about 1135 calls before m_20153_ is
     * called.
     */
    public void tickRidingEnergy(){
        if(this.m_20160_()){
            if(this.getCurrentEnergy() >= this.ridingEnergyCost){
                setCurrentEnergy(this.getCurrentEnergy() - this.ridingEnergyCost);
            }else{
                this.m_20153_();
                sendMessage("Titan ran out of energy. Ejecting passengers...");
            }
        }
    }
    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        // disable despawning
        return false;
    }

    @Override
    public boolean m_6097_() {
        return super.m_6097_();
    }
    @Override
    public boolean m_5912_() {
        return super.m_5912_();
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Returns false for every fall, and m_5639_ below returns 0, so fall distance has no
        // effect through either path.
        return false;
    }

    public float getStepHeight() {
        // allows titans to walk up blocks
        return 2.0f;
    }
    @Override
    public boolean m_7337_(Entity pEntity) {
        // disable collision with everything
        return false;
    }
    @Override
    public boolean m_5829_() {
        // prevents collision pushing
        return false;
    }

    @Override
    public void m_7822_(byte pId) {
        super.m_7822_(pId);
    }

    @Override
    public boolean m_7307_(Entity pEntity) {
        if(this.m_21826_() != null){
            // Only the entity whose m_20149_ equals the owner's counts; with no owner, nothing
            // does.
            return pEntity.m_20149_().equals(this.m_21826_().m_20149_());
        }else{
            return false;
        }
    }
    @Override
    protected int m_5639_(float pFallDistance, float pDamageMultiplier) {
        return 0;
    }

    @Override
    public boolean m_6673_(DamageSource pSource) {
        // invulnerable to damage caused by the owner
        Entity entityDmgSource = pSource.m_7639_();
        // True when the damage source entity is the owner, or when the superclass rules say so. A
        // source with no entity never matches, even with no owner.
        return (entityDmgSource != null && entityDmgSource == this.m_21826_()) || super.m_6673_(pSource);
    }

    /**
     * Sitting removes the first LookAtPlayerGoal found after the loop has ended, so the goal set
     * is not changed while it is being iterated; standing up adds a new one back at priority 2.
     */
    public void toggleTitanSit(){
        if (!this.m_21827_()) {
            Goal lookAtPlayerGoal = null;
            for (WrappedGoal goal : f_21345_.m_148105_()) {
                if (goal.m_26015_() instanceof LookAtPlayerGoal) {
                    lookAtPlayerGoal = goal.m_26015_();
                    break;
                }
            }
            if (lookAtPlayerGoal != null) {
                f_21345_.m_25363_(lookAtPlayerGoal);
            }
            m_21839_(true);


        } else {
            f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 10.0F));//Replace goal in same position
            m_21839_(false);
        }
    }

    /**
     * prepareForRemoval runs on every running instance before the list is emptied.
     */
    public void disableAllTitanAbilities(){
        if(!this.runningAbilities.isEmpty()) {
            for (TitanAbility ability : this.runningAbilities) {
                ability.prepareForRemoval();
            }
            this.runningAbilities.clear();
        }
    }

    @Override
    public void m_142687_(RemovalReason pReason) {
        // kills abilities

            // Unassigns the client side instance of the owner's titan
            if (f_19853_.f_46443_ && Minecraft.m_91087_().f_91074_ != null && m_21826_() != null) {
                // Clears the reference that syncClientTitan set, but only in the owner's own
                // client.
                if(Minecraft.m_91087_().f_91074_.m_20149_().equals(m_21826_().m_20149_())){
                    // Finds the instance in the player capability and unassigns it
                    TitanOwnerCapability.TitanData titanData = ClientTitanOwnerCapability.getTitanDataByType(this.titanType);
                    if(titanData != null){
                        titanData.titan = null;
                    }
                }
            }

            // Running abilities are shut down before the superclass removes the entity.
            disableAllTitanAbilities();
        super.m_142687_(pReason);
    }
    // Send a message to the titan owner
    public void sendMessage(String message){
        // With no owner, the message is dropped.
        if(this.m_21826_() != null){
            this.m_21826_().m_213846_(Component.m_237113_(message));
        }
    }



    /**
     * An unknown string matches no case, so the goals and the walkMode field stay as they were,
     * but the string is still written to persistent data. Both goals must already exist.
     */
    public void setWalkMode(String walkMode){
        switch (walkMode){
            case WALK_MODE_FOLLOW_OWNER -> {
                this.followWandTargetGoal.enabled = false;
                this.followOwnerWithoutTeleportingGoal.enabled = true;
                sendMessage("Titan is now following owner");
                this.walkMode = WALK_MODE_FOLLOW_OWNER;
            }
            case WALK_MODE_FOLLOW_WAND_TARGET -> {
                this.followOwnerWithoutTeleportingGoal.enabled = false;
                this.followWandTargetGoal.enabled = true;
                // Entering wand mode resets the target to the current position, so the titan does
                // not head for an old target.
                this.followWandTargetGoal.setWandGoal(this.m_20182_());
                sendMessage("Titan is being guided by the Titan Wand");
                this.walkMode = WALK_MODE_FOLLOW_WAND_TARGET;
            }
        }
        this.getPersistentData().m_128359_("walkMode", walkMode);
    }

    public String getWalkMode(){
        return walkMode;
    }

    public void setTitanWandNavigationTarget(Vec3 targetPos){
        // Only moves the target; the wand goal acts on it only after wand mode is enabled.
        this.followWandTargetGoal.setWandGoal(targetPos);
    }
    @org.jetbrains.annotations.Nullable
    @Override
    public AgeableMob m_142606_(@NotNull ServerLevel pLevel, @NotNull AgeableMob pOtherParent) {
            // Always returns null, so no offspring are produced.
            return null;
    }


    /**
     * Writes the same four keys that readProgressionDataFromNbt reads; max energy and regeneration
     * are not stored because applyItemBuffs recomputes them from the level.
     */
    public void addProgressionData(CompoundTag tag){
        tag.m_128350_("currentEnergy", getCurrentEnergy());
        tag.m_128405_("currentLevel", getCurrentLevel());
        tag.m_128405_("currentExperience", getCurrentExperience());
        tag.m_128405_("currentMaxExperience", getMaxExperience());
    }

    // Saves the inventory, progression data and running abilities
    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128365_("titanInventory", this.itemHandler.serializeNBT());
        addProgressionData(pCompound);
        // Running instances are saved with true passed to serializeAsNbt; with none running, the
        // key is omitted and no restore happens on load.
        if(!this.runningAbilities.isEmpty()){
            CompoundTag runningAbilities = new CompoundTag();
            int index = 0;
            for (TitanAbility runningAbility : this.runningAbilities) {
                runningAbilities.m_128365_("runningAbility" + index, runningAbility.serializeAsNbt(true));
                index++;
            }
            pCompound.m_128365_("runningAbilities", runningAbilities);
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The inventory is read before progression, so the applyItemBuffs call at the end of
        // readProgressionDataFromNbt sees both the loaded items and the loaded level.
        if(pCompound.m_128441_("titanInventory")){
            this.itemHandler.deserializeNBT(pCompound.m_128469_("titanInventory"));
        }
        readPersistentDataFromNbt(pCompound);
        readProgressionDataFromNbt(pCompound);
    }
    // Persistent data
    public void readPersistentDataFromNbt(CompoundTag tag){
        CompoundTag forgePersistentData = this.getPersistentData();
        abilitiesHaveBeenSet = forgePersistentData.m_128471_("abilitiesHaveBeenSet");
        if(abilitiesHaveBeenSet){
            if(forgePersistentData.m_128441_("titanAbilities")) {
                CompoundTag titanAbilitiesTag = forgePersistentData.m_128469_("titanAbilities");
                for (String key : titanAbilitiesTag.m_128431_()) {
                    CompoundTag abilityTag = titanAbilitiesTag.m_128469_(key);
                    TitanAbility titanAbility = TitanAbilityFactory.getInstanceFromNbt(abilityTag, null);
                    availableAbilities.add(titanAbility);
                }
            }

            if(forgePersistentData.m_128441_("selectedAbility")){
                CompoundTag selectedAbilityNbt = forgePersistentData.m_128469_("selectedAbility");
                selectedAbility = TitanAbilityFactory.getInstanceFromNbt(selectedAbilityNbt, null);
                if(selectedAbility != null) {
                    setSelectedAbilityName(selectedAbility.name);
                }
            }

            if(tag.m_128441_("runningAbilities")){
                this.runningAbilitiesNbt = tag.m_128469_("runningAbilities");
            }
        }else{
            setupAbilities();
        }
    }

    /**
     * Each key is optional; a missing key keeps the current synched value. applyItemBuffs runs
     * last so that it uses the loaded level.
     */
    public void readProgressionDataFromNbt(CompoundTag tag){
        if(tag.m_128441_("currentEnergy")){
            setCurrentEnergy(tag.m_128457_("currentEnergy"));
        }
        if(tag.m_128441_("currentLevel")){
            setCurrentLevel(tag.m_128451_("currentLevel"));
        }
        if(tag.m_128441_("currentExperience")){
            setCurrentExperience(tag.m_128451_("currentExperience"));
        }
        if(tag.m_128441_("currentMaxExperience")){
            setMaxExperience(tag.m_128451_("currentMaxExperience"));
        }
        applyItemBuffs();
    }

    public void calculateEnergyBasedOnLevel(){
        // Example: at level 10 max energy is 100 + 50 = 150 and regeneration is 0.15 + 0.075 =
        // 0.225.
        setMaxEnergy(baseMaxEnergy + (getCurrentLevel() * energyPerLevel));
        setEnergyRegeneration(baseEnergyRegeneration + (getCurrentLevel() * 0.0075f));
    }

    /**
     * Runs only from the server branch of m_8119_; each entry is rebuilt with the server level and
     * then resumed, and null results are skipped.
     */
    public void readRunningAbilitiesFromNbt(){
        for(String key : runningAbilitiesNbt.m_128431_()){
            TitanAbility ability = TitanAbilityFactory.getInstanceFromNbt(runningAbilitiesNbt.m_128469_(key), (ServerLevel) m_9236_());
            if(ability != null){
                runningAbilities.add(ability);
                ability.resumeAbility(this, (ServerPlayer) this.m_21826_(), (ServerLevel) m_9236_());
            }
        }
    }

    /**
     * Goes through setWalkMode, so it also messages the owner and rewrites the "walkMode" key; the
     * goals must already exist.
     */
    public void updateWalkDataAfterLoad(){
        CompoundTag forgePersistentData = this.getPersistentData();
        if(forgePersistentData.m_128441_("walkMode")){
            setWalkMode(forgePersistentData.m_128461_("walkMode"));
        }
    }

    public void setupAbilities(){
        // Assigns a new list instead of clearing the old one, so a list passed earlier to
        // updateAbilities is left untouched.
        availableAbilities = new ArrayList<>();
        // Do not add abilities here.
    }

    @Override
    public void m_20258_(CompoundTag pCompound) {
        super.m_20258_(pCompound);
        // Rebuilt after super, pairing with invalidateCaps, which invalidates the previous
        // wrapper.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }



    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
    }

    /**
     * Each setter writes through SynchedEntityData, so values set on the server reach tracking
     * clients, and each getter reads the current entry.
     */
    public void setIsGoingForward(boolean isGoingForward) {
        this.f_19804_.m_135381_(IS_GOING_FORWARD, isGoingForward);
    }
    public boolean getIsGoingForward() {
        return this.f_19804_.m_135370_(IS_GOING_FORWARD);
    }
    public void setIsGoingBackward(boolean isGoingBackward) {
        this.f_19804_.m_135381_(IS_GOING_BACKWARD, isGoingBackward);
    }
    public boolean getIsGoingBackward() {
        return this.f_19804_.m_135370_(IS_GOING_BACKWARD);
    }
    public void setIsGoingRight(boolean isGoingRight) {
        this.f_19804_.m_135381_(IS_GOING_RIGHT, isGoingRight);
    }
    public boolean getIsGoingRight() {
        return this.f_19804_.m_135370_(IS_GOING_RIGHT);
    }
    public void setIsGoingLeft(boolean isGoingLeft) {
        this.f_19804_.m_135381_(IS_GOING_LEFT, isGoingLeft);
    }
    public boolean getIsGoingLeft() {
        return this.f_19804_.m_135370_(IS_GOING_LEFT);
    }
    public void setIsGoingUp(boolean isGoingUp) {
        this.f_19804_.m_135381_(IS_GOING_UP, isGoingUp);
    }
    public boolean getIsGoingUp() {
        return this.f_19804_.m_135370_(IS_GOING_UP);
    }
    public void setIsGoingDown(boolean isGoingDown) {
        this.f_19804_.m_135381_(IS_GOING_DOWN, isGoingDown);
    }
    public boolean getIsGoingDown() {
        return this.f_19804_.m_135370_(IS_GOING_DOWN);
    }
    public void setIsFalling(boolean isFalling) {
        this.f_19804_.m_135381_(IS_FALLING, isFalling);
    }
    public boolean getIsFalling() {
        return this.f_19804_.m_135370_(IS_FALLING);
    }
    public float getMaxEnergy() {
        return this.f_19804_.m_135370_(MAX_ENERGY);
    }
    /**
     * None of the energy setters clamps: max can drop below current energy, and only
     * tickEnergyRegeneration pulls current energy back to max.
     */
    public void setMaxEnergy(float maxEnergy){
        this.f_19804_.m_135381_(MAX_ENERGY, maxEnergy);
    }
    public float getEnergyRegeneration(){
        return this.f_19804_.m_135370_(ENERGY_REGENERATION);
    }
    public void setEnergyRegeneration(float energyRegen){
        this.f_19804_.m_135381_(ENERGY_REGENERATION, energyRegen);
    }
    public float getCurrentEnergy(){
        return this.f_19804_.m_135370_(CURRENT_ENERGY);
    }
    public void setCurrentEnergy(float currentEnergy){
        this.f_19804_.m_135381_(CURRENT_ENERGY, currentEnergy);
    }
    public int getCurrentLevel(){
        return this.f_19804_.m_135370_(CURRENT_LEVEL);
    }
    public void setCurrentLevel(int currentLevel){
        this.f_19804_.m_135381_(CURRENT_LEVEL, currentLevel);
    }
    public int getMaxExperience(){
        return this.f_19804_.m_135370_(CURRENT_MAX_EXPERIENCE);
    }
    public void setMaxExperience(int maxExperience){
        this.f_19804_.m_135381_(CURRENT_MAX_EXPERIENCE, maxExperience);
    }
    public int getCurrentExperience(){
        return this.f_19804_.m_135370_(CURRENT_EXPERIENCE);
    }
    public void setCurrentExperience(int currentExperience){
        this.f_19804_.m_135381_(CURRENT_EXPERIENCE, currentExperience);
    }
    public String getSelectedAbilityName() { return this.f_19804_.m_135370_(SELECTED_ABILITY_NAME); }
    public void setSelectedAbilityName(String selectedAbilityName) {
        this.f_19804_.m_135381_(SELECTED_ABILITY_NAME, selectedAbilityName);
    }
    public boolean hasCrystal() {
        return this.f_19804_.m_135370_(HAS_CRYSTAL);
    }
    public void setHasCrystal(boolean hasCrystal) {
        this.f_19804_.m_135381_(HAS_CRYSTAL, hasCrystal);
    }
}
