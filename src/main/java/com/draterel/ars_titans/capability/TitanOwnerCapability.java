/*
 * Keeps one player's three titan slots (Air, Earth, Ice) and runs their life cycle: it summons an
 * entity from a saved tag, recalls it back into a tag, turns a death into a timed downed state,
 * and finds the entity again after a reload. Each slot is a TitanData holding the live entity
 * reference, its UUID string, the saved tag and a summon state string, and changes are pushed to
 * the owner's client by a packet built from the slot. tickCapability is the per-call driver: it
 * counts down downed slots, re-links entities by UUID and sends the first client sync. When the
 * entity is not loaded, recall and search both consult TitansPositionTracker, force the 3x3 chunks
 * around the last known spot, and retry the lookup after a delay before releasing those chunks.
 */
package com.draterel.ars_titans.capability;

import com.draterel.ars_titans.ArsTitans;
import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.entity.custom.earth_titan.EarthTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.UpdateClientTitanOwnerCapabilityS2CPacket;
import com.draterel.ars_titans.registry.TitansPositionTracker;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class TitanOwnerCapability {

    /**
     * One slot per type, reached through getTitanDataByType; loadNBTData and copyFrom may replace
     * these objects.
     */
    public TitanData airTitanData = new TitanData();
    public TitanData earthTitanData = new TitanData();
    public TitanData iceTitanData = new TitanData();

    public final static String TITAN_UUID_KEY = "ars_titans:titanUUID";
    public final static String TITAN_STATE_KEY = "ars_titans:titanState";

    /**
     * Summon states are compared with equals: a slot starts Recalled, becomes Alive on summon and
     * Downed on death, and goes back to Recalled on recall or when the downed countdown reaches
     * zero.
     */
    public final static String TITAN_STATE_ALIVE = "Alive";
    public final static String TITAN_STATE_RECALLED = "Recalled";
    public final static String TITAN_STATE_DEAD = "Dead";
    public final static String TITAN_STATE_DOWNED = "Downed";
    public final static String TITAN_DOWNED_COOLDOWN_KEY = "ars_titans:titan_downed_cooldown";
    /**
     * Downed countdown in calls of tickTitanDownedCooldown. The wait message divides it by 20, so
     * 20 * 5 = 100 shows as 5s.
     */
    public final int BASE_TITAN_DOWNED_CD = 20 * 5;

    /**
     * Toggles a slot: a Recalled slot is summoned at the hit position, a Downed slot only gets a
     * wait message, and any other state is recalled. The client sync at the end runs after both
     * summon and recall, but not after the early returns.
     */
    public void createOrRecallTitanByType(String titanType, ServerPlayer owner, ServerLevel level, BlockHitResult pos){

        TitanData titanData = getTitanDataByType(titanType);

        if (titanData == null) {
            System.out.println("Did not find titan data to create or recall " + titanType);
            return;
        }

        if (titanData.titanSummonState.equals(TITAN_STATE_DOWNED)){
            // Integer division truncates, so a countdown of 99 shows as 4s and anything under 20
            // shows as 0s.
            int downedSeconds = titanData.titanDownedCd / 20;
            owner.m_213846_(Component.m_237113_("Titan is downed. Wait " + downedSeconds + "s for them to recover then try again."));
            return;
        }

        if (titanData.titanSummonState.equals(TITAN_STATE_RECALLED)){
            createTitanByType(titanType, owner, level, pos);
            owner.m_213846_(Component.m_237113_("Calling out titan"));
        } else {
            // Alive, or any state that is neither Recalled nor Downed, lands here; the recall
            // needs titanUUID to be set.
            recallTitanByType(titanType, level, owner);
        }
        titanData.updateClientCapabilityData(owner);
    }


    /**
     * Returns the live slot object, not a copy, so callers change the capability directly. Any
     * other string yields null; the create/recall entry points check for that, and the other
     * callers expect a valid name.
     */
    public TitanData getTitanDataByType(String titanType) {
        TitanData titanData = null;

        switch (titanType) {
            case "Air":
                titanData = airTitanData;
                break;
            case "Earth":
                titanData = earthTitanData;
                break;
            case "Ice":
                titanData = iceTitanData;
                break;
        }
        return titanData;
    }

    /**
     * Swaps between the two walk modes only while the slot holds an entity reference; other modes
     * are left unchanged, and the client is synced either way.
     */
    public void cycleWalkMode(String titanType, ServerPlayer player){
        TitanData titanData = getTitanDataByType(titanType);
        if (titanData.titan != null){
            switch (titanData.titan.getWalkMode()) {
                case Titan.WALK_MODE_FOLLOW_OWNER:
                    titanData.titan.setWalkMode(Titan.WALK_MODE_FOLLOW_WAND_TARGET);
                    break;
                case Titan.WALK_MODE_FOLLOW_WAND_TARGET:
                    titanData.titan.setWalkMode(Titan.WALK_MODE_FOLLOW_OWNER);
                    break;
            }
        }

        titanData.updateClientCapabilityData(player);
    }

    /**
     * Turns the titan's death into a downed slot: the entity is captured into titanState and
     * discarded, so the next summon restores it from the tag. Does nothing if the slot has no
     * entity reference.
     */
    public void handleTitanDeath(String titanType, ServerPlayer owner) {
        TitanData titanData = getTitanDataByType(titanType);
        if (titanData.titan == null) return;

        titanData.titanSummonState = TITAN_STATE_DOWNED;
        titanData.titanUUID = null;

        // This is set before the state is written at the next step, so the stored tag carries it
        // into the next summon.
        titanData.titan.m_21153_(titanData.titan.m_21233_() / 10);

        titanData.titan.m_20095_();
        titanData.titanState = titanData.titan.m_20240_(new CompoundTag());

        titanData.titan.m_142687_(Entity.RemovalReason.DISCARDED); // Mark the entity for discard
        titanData.titanDownedCd = BASE_TITAN_DOWNED_CD;
        titanData.titan = null;

        titanData.updateClientCapabilityData(owner);
    }

    /**
     * Each Downed slot loses one per call, floored at 0, and at 0 becomes Recalled, so the next
     * summon request works. Example: after handleTitanDeath sets 100, the hundredth call sets
     * Recalled. A Downed slot is synced on every call, so the client's countdown stays current.
     */
    public void tickTitanDownedCooldown(ServerPlayer owner) {
        if (airTitanData.titanSummonState.equals(TITAN_STATE_DOWNED)) {
            airTitanData.setTitanDownedCd(Math.max(0, airTitanData.titanDownedCd - 1));
            if (airTitanData.titanDownedCd == 0) {
                airTitanData.setTitanSummonState(TITAN_STATE_RECALLED);
            }

            airTitanData.updateClientCapabilityData(owner);
        }

        if (earthTitanData.titanSummonState.equals(TITAN_STATE_DOWNED)) {
            earthTitanData.setTitanDownedCd(Math.max(0, earthTitanData.titanDownedCd - 1));
            if (earthTitanData.titanDownedCd == 0) {
                earthTitanData.setTitanSummonState(TITAN_STATE_RECALLED);
            }

            earthTitanData.updateClientCapabilityData(owner);
        }

        if (iceTitanData.titanSummonState.equals(TITAN_STATE_DOWNED)) {
            iceTitanData.setTitanDownedCd(Math.max(0, iceTitanData.titanDownedCd - 1));
            if (iceTitanData.titanDownedCd == 0) {
                iceTitanData.setTitanSummonState(TITAN_STATE_RECALLED);
            }

            iceTitanData.updateClientCapabilityData(owner);
        }
    }

    /**
     * Ignored while the slot has no entity reference, for example while it is recalled, downed or
     * not yet re-linked by searchForTitan.
     */
    public void useTitanSelectedAbility(String titanType, HitResult pos){
        TitanData titanData = getTitanDataByType(titanType);
        if (titanData.titan != null) titanData.titan.useSelectedAbility(pos);
    }

    private Titan createTitanInstanceByType(String titanType, Level level){
        Titan titan = null;
        switch (titanType){
            case "Air":
                 titan = new AirTitan(ModEntityTypes.AIR_TITAN.get(), level);
                 break;
            case "Earth":
                 titan = new EarthTitan(ModEntityTypes.EARTH_TITAN.get(), level);
                 break;
            case "Ice":
                 titan = new IceTitan(ModEntityTypes.ICE_TITAN.get(), level);
                 break;
        }
        return titan;
    }

    /**
     * The saved tag is applied before the position and the other setters run, so the values set
     * afterwards win over any stored in the tag. The ability is re-selected by name after the
     * entity is added to the level, so a selection restored from the tag is applied again.
     */
    public void createTitanByType(String titanType, ServerPlayer owner, Level level, BlockHitResult pos){

        TitanData titanData = getTitanDataByType(titanType);

        titanData.titan = createTitanInstanceByType(titanType, level);
        titanData.titanType = titanType;

        // A saved tag is applied only if present and non-empty, so a first summon starts from a
        // fresh entity, which builds its abilities.
        if (titanData.titanState != null && !titanData.titanState.m_128456_()) {
            titanData.titan.m_20258_(titanData.titanState);
        } else {
            titanData.titan.setupAbilities();
        }

        titanData.titanSummonState = TITAN_STATE_ALIVE;
        titanData.titan.m_146884_(pos.m_82450_());
        titanData.titan.updateWalkDataAfterLoad();
        titanData.titan.m_21816_(owner.m_20148_());
        titanData.titan.m_7105_(true);
        level.m_7967_(titanData.titan);

        if (titanData.titan.selectedAbility != null){
            titanData.titan.selectTitanAbility(titanData.titan.selectedAbility.name);
        }

        // The UUID is kept as a string; recall and searchForTitan parse it back with
        // UUID.fromString.
        titanData.titanUUID = titanData.titan.m_20149_();
    }

    /**
     * If the entity is loaded, it is saved into titanState and discarded at once. Otherwise its
     * last position from TitansPositionTracker is used to load the nearby chunks, and the same
     * steps are retried after a delay.
     */
    public void recallTitanByType(String titanType, ServerLevel level, ServerPlayer owner){
        TitanData titanData = getTitanDataByType(titanType);
        if (titanData == null){
            System.out.println("Titan data is null in recall titan" );
            return;
        }
        // UUID.fromString throws on a null titanUUID.
        Entity entity = level.m_8791_(UUID.fromString(titanData.titanUUID));
        if (entity != null){

            Titan titan = (Titan) entity;
            titanData.titanSummonState = TITAN_STATE_RECALLED;
            titan.m_142687_(Entity.RemovalReason.DISCARDED); // Mark the entity for discard
            titanData.titanUUID = null;
            // The state is written into a new tag, which createTitanByType later applies.
            titanData.titanState = titan.m_20240_(new CompoundTag());
            titanData.titan = null;
            owner.m_213846_(Component.m_237113_("Recalled" + " " + titanType +  " titan"));

        }else {

            // The tracker is loaded or created under TRACKER_NAME through the level's server and
            // maps UUID strings to a last known position and dimension.
            TitansPositionTracker titansPositionTracker = level.m_7654_().m_129783_().m_8895_().m_164861_(TitansPositionTracker::load, TitansPositionTracker::create, TitansPositionTracker.TRACKER_NAME);
            TitansPositionTracker.TitanPositionData titanPositionData = titansPositionTracker.titanPositions.get(titanData.titanUUID);
            BlockPos lastSeenAt =  titanPositionData.titanPosition.m_7949_();
            owner.m_213846_(Component.m_237113_("Titan is far away. Trying to recall them using their last known position..." + lastSeenAt.m_123344_() + " | " + titanPositionData.titanLevel.m_135782_().toString() ));
            // Dimensions are compared by their string forms, and chunks are loaded only in the
            // level the request came from.
            if (!level.m_46472_().toString().equals(titanPositionData.titanLevel.toString())){
                owner.m_213846_(Component.m_237113_("Titan was last seen at the dimension " + titanPositionData.titanLevel.m_135782_().toString() + ". Go there and try recalling them again."));
                return;
            }

            // Integer division truncates toward zero, so for negative coordinates this can be one
            // off the containing chunk: x = -20 lies in chunk -2 but gives -1. The 3x3 area (-2 to
            // 0) still covers it.
            int chunkX = lastSeenAt.m_123341_() / 16;
            int chunkZ = lastSeenAt.m_123343_() / 16;

            // Load chunks in a 3x3 area including and around the target chunk
            for (int cX = chunkX - 1; cX <= chunkX + 1; cX++) {
                for (int cZ = chunkZ - 1; cZ <= chunkZ + 1; cZ++) {
                    level.m_8602_(cX, cZ, true);
                }
            }

            // The lookup is retried after the delay of 60 given to ArsTitans.setTimeout, once the
            // forced chunks have had time to load. The lambda keeps this titanData, level and
            // owner.
            ArsTitans.setTimeout(() -> {

                // A recall in the meantime has cleared the UUID: the titan is already gone.
                Titan titan = titanData.titanUUID == null ? null : (Titan) level.m_8791_(UUID.fromString(titanData.titanUUID));
                if (titan != null){
                    titanData.titanSummonState = TITAN_STATE_RECALLED;
                    titan.m_142687_(Entity.RemovalReason.DISCARDED); // Mark the entity for discard
                    titanData.titanUUID = null;
                    titanData.titanState = titan.m_20240_(new CompoundTag());
                    titanData.titan = null;
                    owner.m_213846_(Component.m_237113_("Recalled" + " " + titanType +  " titan"));
                }else if (titanData.titanUUID != null) {
                    owner.m_213846_(Component.m_237113_("Could not find titan. Their last know position is: " + lastSeenAt.m_123344_() + " | " + titanPositionData.titanLevel));
                }


                // The same nine chunks are released whether or not the titan was found.
                for (int cX = chunkX - 1; cX <= chunkX + 1; cX++) {
                    for (int cZ = chunkZ - 1; cZ <= chunkZ + 1; cZ++) {
                        level.m_8602_(cX, cZ, false);
                    }
                }

            }, 60);

        }

    }

    /**
     * Only the three slots are written. The entity references and initializedClient are not, so
     * they start empty after a load.
     */
    public void saveNBTData(CompoundTag nbt) {

        nbt.m_128365_("airTitanData", airTitanData.serializeAsNbt());
        nbt.m_128365_("earthTitanData", earthTitanData.serializeAsNbt());
        nbt.m_128365_("iceTitanData", iceTitanData.serializeAsNbt());

    }

    /**
     * Not saved, so each new capability instance sends one full sync on its first tick.
     */
    boolean initializedClient = false;

    /**
     * A missing slot key keeps the current object, which on a new instance is a default Recalled
     * slot.
     */
    public void loadNBTData(CompoundTag nbt) {

        if (nbt.m_128441_("airTitanData")) {
            airTitanData = TitanData.createFromNbt(nbt.m_128469_("airTitanData"));
        }
        if (nbt.m_128441_("earthTitanData")) {
            earthTitanData = TitanData.createFromNbt(nbt.m_128469_("earthTitanData"));
        }
        if (nbt.m_128441_("iceTitanData")) {
            iceTitanData = TitanData.createFromNbt(nbt.m_128469_("iceTitanData"));
        }

    }

    public void tickCapability(ServerPlayer owner, ServerLevel level){
        tickTitanDownedCooldown(owner);
        searchForTitansIfNeeded(level);
        if (!initializedClient){
            initializedClient = true;
            airTitanData.updateClientCapabilityData(owner);
            earthTitanData.updateClientCapabilityData(owner);
            iceTitanData.updateClientCapabilityData(owner);
        }
    }

    /**
     * Shares the source's slot objects instead of copying them, so both capabilities then point at
     * the same TitanData instances.
     */
    public void copyFrom(TitanOwnerCapability source) {
        airTitanData = source.airTitanData;
        earthTitanData = source.earthTitanData;
        iceTitanData = source.iceTitanData;
    }

    public void searchForTitansIfNeeded(ServerLevel level){
        airTitanData.searchForTitan(level);
        iceTitanData.searchForTitan(level);
        earthTitanData.searchForTitan(level);
    }

    /**
     * Per-type slot state. titan is only a runtime reference; titanUUID and titanState survive
     * saving and let searchForTitan and createTitanByType rebuild it.
     */
    public static class TitanData {
        public Titan titan = null;
        public String titanUUID = null;
        public CompoundTag titanState = null;
        /**
         * A new slot starts Recalled, so a player's first summon request creates the titan.
         */
        public String titanSummonState = TITAN_STATE_RECALLED;
        public int titanDownedCd = 0;
        public String titanType = null;

        /**
         * Writes only the non-null fields, under the keys createFromNbt reads back; titanDownedCd
         * is always written, even when it is 0.
         */
        public CompoundTag serializeAsNbt(){
            CompoundTag nbt = new CompoundTag();

            if (titanUUID != null) {
                nbt.m_128359_("titanUUID", titanUUID);
            }

            if (titanState != null) {
                nbt.m_128365_("titanState", titanState);
            }

            if (titanSummonState != null) {
                nbt.m_128359_("titanSummonState", titanSummonState);
            }

            nbt.m_128405_("titanDownedCd", titanDownedCd);

            if (titanType != null) {
                nbt.m_128359_("titanType", titanType);
            }
            return nbt;
        };

        /**
         * Absent keys keep the defaults of a new TitanData, so a null field saved by
         * serializeAsNbt loads back as null.
         */
        public static TitanData createFromNbt(CompoundTag nbt){
            TitanData titanData = new TitanData();

            if (nbt.m_128441_("titanUUID")) {
                titanData.titanUUID = nbt.m_128461_("titanUUID");
            }

            if (nbt.m_128441_("titanState")) {
                titanData.titanState = nbt.m_128469_("titanState");
            }

            if (nbt.m_128441_("titanSummonState")) {
                titanData.titanSummonState = nbt.m_128461_("titanSummonState");
            }

            if (nbt.m_128441_("titanDownedCd")) {
                titanData.titanDownedCd = nbt.m_128451_("titanDownedCd");
            }

            if (nbt.m_128441_("titanType")) {
                titanData.titanType = nbt.m_128461_("titanType");
            }

            return titanData;
        }

        public Titan getTitan() {
            return titan;
        }

        /**
         * Sends this whole slot to one player; callers invoke it after changes the client should
         * see.
         */
        public void updateClientCapabilityData(ServerPlayer player){
            ModMessages.sendToPlayer(new UpdateClientTitanOwnerCapabilityS2CPacket(this), player );
        }

        /**
         * A loaded entity is taken at once. Only when there is no reference at all is the
         * tracker's last position used to force the nearby chunks and retry after a delay.
         */
        public void searchForTitan(ServerLevel level){
            // Runs only when a UUID is known but the entity reference is not, since the reference
            // itself is never serialized, or names an instance unloaded with its chunk since.
            if (titanUUID != null && (titan == null || titan.m_213877_())){
                Entity entity = level.m_8791_(UUID.fromString(titanUUID));
                if (entity != null){
                    titan = (Titan) entity;
                }else if (titan == null) {
                    TitansPositionTracker titansPositionTracker = level.m_7654_().m_129783_().m_8895_().m_164861_(TitansPositionTracker::load, TitansPositionTracker::create, TitansPositionTracker.TRACKER_NAME);
                    TitansPositionTracker.TitanPositionData titanPositionData = titansPositionTracker.titanPositions.get(titanUUID);
                    BlockPos lastSeenAt =  titanPositionData.titanPosition.m_7949_();

                    // Chunks are forced only when the titan was last seen in this same level;
                    // otherwise nothing more is tried on this call.
                    if (level.m_46472_().toString().equals(titanPositionData.titanLevel.toString())){
                        int chunkX = lastSeenAt.m_123341_() / 16;
                        int chunkZ = lastSeenAt.m_123343_() / 16;

                        // Load chunks in a 3x3 area including and around the target chunk
                        for (int cX = chunkX - 1; cX <= chunkX + 1; cX++) {
                            for (int cZ = chunkZ - 1; cZ <= chunkZ + 1; cZ++) {
                                level.m_8602_(cX, cZ, true);
                            }
                        }

                        ArsTitans.setTimeout(() -> {

                            // The result may be null. The field then stays unset, and a later call
                            // searches again. A recall in the meantime has cleared the UUID.
                            titan = titanUUID == null ? null : (Titan) level.m_8791_(UUID.fromString(titanUUID));
                            for (int cX = chunkX - 1; cX <= chunkX + 1; cX++) {
                                for (int cZ = chunkZ - 1; cZ <= chunkZ + 1; cZ++) {
                                    level.m_8602_(cX, cZ, false);
                                }
                            }

                        }, 60);

                    }

                }
            }
        }

        public void setTitan(Titan titan) {
            this.titan = titan;
        }

        public String getTitanUUID() {
            return titanUUID;
        }

        public void setTitanUUID(String titanUUID) {
            this.titanUUID = titanUUID;
        }

        public CompoundTag getTitanState() {
            return titanState;
        }

        public void setTitanState(CompoundTag titanState) {
            this.titanState = titanState;
        }

        public String getTitanSummonState() {
            return titanSummonState;
        }

        public void setTitanSummonState(String titanSummonState) {
            this.titanSummonState = titanSummonState;
        }

        public int getTitanDownedCd() {
            return titanDownedCd;
        }

        public void setTitanDownedCd(int titanDownedCd) {
            this.titanDownedCd = titanDownedCd;
        }

        public String getTitanType() {
            return titanType;
        }

        public void setTitanType(String titanType) {
            this.titanType = titanType;
        }
    }




}
