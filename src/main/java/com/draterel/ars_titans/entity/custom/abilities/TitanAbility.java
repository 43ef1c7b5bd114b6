/*
 * Holds the shared state and lifecycle of a titan ability: ids, costs, cooldown and string-valued
 * custom properties, plus live references to the titan, player and level. getRunnableInstance
 * copies a template into a running instance by passing it through serializeAsNbt and the factory,
 * then marks the copy runnable. Only UUID strings persist, so after loading, resumeAbility or tick
 * must rebind the live references, and initializeEntitiesFromUUIDs relinks the ability entities.
 * prepareForRemoval discards those entities once and sets hasCompleted, which also stops tick.
 */
package com.draterel.ars_titans.entity.custom.abilities;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;

import java.util.HashMap;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class TitanAbility implements Cloneable{

    public static final String ABILITY_TYPE_SINGLE = "ars_titans:titan_ability:ability_type:single";
    public static final String ABILITY_TYPE_MULTIPLE = "ars_titans:titan_ability:ability_type:multiple";
    public static final String CONSUMPTION_TYPE_ON_CAST_ONLY = "ars_titans:titan_ability:ability_consumption_type:on_cast_only";
    public static final String CONSUMPTION_TYPE_CHANNELED = "ars_titans:titan_ability:ability_consumption_type:channeled";
    public static final String CONSUMPTION_TYPE_ON_DEMAND = "ars_titans:titan_ability:ability_consumption_type:on_demand";

    /**
     * Defaults to cast-only; ShrinkAbility switches to channeled in its constructors.
     */
    public String consumptionType = CONSUMPTION_TYPE_ON_CAST_ONLY;
    public float baseEnergyCost = 10;
    /**
     * Copied from baseEnergyCost when the object is built, so it starts at 10; later changes to
     * baseEnergyCost do not reach it. Only energyCost is saved and restored through NBT.
     */
    public float energyCost = baseEnergyCost;
    public float channelingCost = 0.25f;
    public float demandCost = 5f;

    public int abilityLevel = 1;

    public int baseAbilityCooldown = 5;
    /**
     * startAbility resets it to baseAbilityCooldown and serializeAsNbt saves it;
     * baseAbilityCooldown itself is not saved, so a loaded instance keeps the subclass default.
     */
    public int abilityCooldown = 0;

    public String abilityType;
    public String name;
    public String shortName;
    public String description;
    /**
     * Keyed by property id such as "scale"; constructors put defaults here and createFromNbt
     * overwrites them with saved entries under the same key.
     */
    public HashMap<String, CustomProperty> customPropertiesList = new HashMap<>();

    public String id;

    /**
     * Live references set by startAbility or resumeAbility; they are not saved, so they stay null
     * on a loaded instance until something rebinds them.
     */
    public Titan titan;
    public HitResult hitResult;
    public ServerLevel level;
    public ServerPlayer player;

    /**
     * Persistent identities of the player and titan, copied in startAbility and used by tick to
     * look the entities up again.
     */
    public String playerUUID = "";
    public String titanUUID = "";

    public boolean isRunning = false;
    /**
     * Set once by prepareForRemoval, after which tick and later prepareForRemoval calls return at
     * once. Neither flag is saved.
     */
    public boolean hasCompleted = false;

    /**
     * Set by getRunnableInstance; only such instances save and reload abilityEntities and accept
     * resumeAbility.
     */
    public boolean isRunnableInstance = false;

    /**
     * Entries may hold null after relinking when an entity was not found.
     */
    public HashMap<String, AbstractTitanAbilityEntity> abilityEntities = new HashMap<>();

    public TitanAbility(String name, String description) {
        this.name = name;
        setDescription(description);
        System.out.println("called ability constructor");
    }

    public TitanAbility() {
        this.name = "Mysterious ability";
        setDescription("An unknown power. Its effects? Only one way to find out...");
    }

    public String getName() {
        return name;
    }

    /**
     * Converts at 20 ticks per second and rounds up, so 0.33 s gives 6.6 and then 7 ticks.
     */
    public static int secondsToTick(float seconds) {
        return (int) Math.ceil(seconds * 20);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void computeCost() {
        System.out.println("computed cost!");
    }

    /**
     * player and titan must be non-null because their UUID strings are read here. Subclasses call
     * this first and then work from the stored fields.
     */
    public TitanAbility startAbility(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        this.titan = titan;
        this.hitResult = hitResult;
        this.level = level;
        this.player = player;

        this.playerUUID = this.player.m_20149_();
        this.titanUUID = this.titan.m_20149_();

        // Each start restarts the cooldown at its base value.
        this.abilityCooldown = this.baseAbilityCooldown;

        return this;
    }

    public void tick() {
        if(hasCompleted){
            return;
        }

        // Needs level, which resumeAbility sets. If the lookup finds nothing, the field stays null
        // and the next tick tries again. A found entity of another type fails the cast with
        // ClassCastException.
        if(this.player == null && this.level != null){
            this.player = (ServerPlayer) this.level.m_8791_(UUID.fromString(this.playerUUID));
        }

        if(this.titan == null && this.level != null){
            this.titan = (Titan) this.level.m_8791_(UUID.fromString(this.titanUUID));
        }
    }

    /**
     * Writes identity, cooldown, energyCost and the runnable flag under the keys createFromNbt
     * reads; isRunning, hasCompleted and the live references are left out.
     */
    public CompoundTag serializeAsNbt(boolean verbose) {
        CompoundTag compound = new CompoundTag();

        compound.m_128359_("abilityType", this.abilityType);
        compound.m_128359_("abilityName", this.name);
        compound.m_128359_("abilityDescription", this.description);
        compound.m_128359_("abilityId", this.id);
        compound.m_128359_("playerUUID", this.playerUUID);
        compound.m_128359_("titanUUID", this.titanUUID);
        compound.m_128379_("isRunnableInstance", this.isRunnableInstance);
        compound.m_128405_("abilityCooldown",this.abilityCooldown);
        compound.m_128350_("energyCost", this.energyCost);
        compound.m_128359_("shortName", this.shortName);

        CompoundTag customPropertiesListTag = new CompoundTag();

        // Each property becomes its own nested tag under its map key, so the keys survive the
        // round trip.
        for(String propertyName : customPropertiesList.keySet()) {
            customPropertiesListTag.m_128365_(propertyName, customPropertiesList.get(propertyName).serializeAsNbt());
        }

        compound.m_128365_("customPropertiesList", customPropertiesListTag);

        // Only runnable instances save their entities, and only as UUID strings. A null entry, one
        // not found when the ability resumed, keeps the UUID it was queued under.
        if(isRunnableInstance && !abilityEntities.isEmpty()) {
            CompoundTag entitiesNbt = new CompoundTag();

            for(String key : abilityEntities.keySet()) {

                AbstractTitanAbilityEntity entity = abilityEntities.get(key);

                if(entity != null) {
                    entitiesNbt.m_128359_(key, entity.m_20148_().toString());

                    System.out.println("Serialized ability entity UUID: " + entity.m_20148_().toString());
                } else if(entitiesToInitialize.containsKey(key)) {
                    entitiesNbt.m_128359_(key, entitiesToInitialize.get(key));
                }
            }

            compound.m_128365_("abilityEntities", entitiesNbt);
        }

        return compound;
    }

    /**
     * Entity UUID strings by map key. createFromNbt fills it and initializeEntitiesFromUUIDs reads
     * it; serializeAsNbt falls back to it for entities that relinked as null.
     */
    HashMap<String, String> entitiesToInitialize = new HashMap<>();

    /**
     * The supplier runs first, so subclass defaults, custom properties included, exist before
     * saved values overwrite them. A null compound returns those defaults unchanged.
     */
    public static<T extends TitanAbility> TitanAbility createFromNbt(CompoundTag compound, Supplier<T> abilityConstructor) {

        if(compound == null) {
            return abilityConstructor.get();
        }

        T ability = abilityConstructor.get();

        ability.name = compound.m_128461_("abilityName");
        ability.description = compound.m_128461_("abilityDescription");
        ability.id = compound.m_128461_("abilityId");
        ability.abilityType = compound.m_128461_("abilityType");
        ability.abilityCooldown = compound.m_128451_("abilityCooldown");
        ability.shortName = compound.m_128461_("shortName");

        // Without this key the constructor's cost is kept.
        if(compound.m_128441_("energyCost")) {
            ability.energyCost = compound.m_128457_("energyCost");
        }

        CompoundTag customPropertiesListTag = compound.m_128469_("customPropertiesList");

        // Saved properties add to or replace the defaults; a default that is missing from the tag
        // stays.
        for(String customPropertyKey : customPropertiesListTag.m_128431_()) {

            CustomProperty customProperty = CustomProperty.createFromNbt(customPropertiesListTag.m_128469_(customPropertyKey));

            ability.customPropertiesList.put(customPropertyKey, customProperty);
        }

        ability.playerUUID = compound.m_128461_("playerUUID");
        ability.titanUUID = compound.m_128461_("titanUUID");
        ability.isRunnableInstance = compound.m_128471_("isRunnableInstance");

        // No level is available here, so the UUIDs are only queued until resumeAbility turns them
        // into entities.
        if(ability.isRunnableInstance && compound.m_128441_("abilityEntities")) {
            CompoundTag entitiesUUIDs = compound.m_128469_("abilityEntities");
            for(String key : entitiesUUIDs.m_128431_()) {
                String entityUUID = entitiesUUIDs.m_128461_(key);
                ability.entitiesToInitialize.put(key, entityUUID);
            }
        }

        return ability;
    }

    /**
     * level must be set before this is called. Entities that are not found are still stored as
     * null: prepareForRemoval skips those entries, and serializeAsNbt writes their queued UUID. The
     * queue is never cleared, so each call relinks everything again.
     */
    public void initializeEntitiesFromUUIDs() {
        if(!entitiesToInitialize.isEmpty()) {
            for(String key : entitiesToInitialize.keySet()) {
                String uuid = entitiesToInitialize.get(key);
                // A UUID that now resolves to an entity of another type fails this cast with
                // ClassCastException.
                AbstractTitanAbilityEntity titanAbilityEntity = (AbstractTitanAbilityEntity) this.level.m_8791_(UUID.fromString(uuid));
                if(titanAbilityEntity != null) {
                    titanAbilityEntity.setTitanAbility(this);
                }
                abilityEntities.put(key, titanAbilityEntity);

            }
        }
    }

    /**
     * Empty here. The factory calls it on every ability it builds, after the base fields are
     * restored, with the level given to getInstanceFromNbt.
     */
    public void readFromNbt(CompoundTag compound, ServerLevel level) {
    }

    public void prepareForRemoval(){
        // Makes removal happen once; subclasses that undo other effects do so before calling this.
        if(hasCompleted){
            return;
        }

        for(AbstractTitanAbilityEntity abilityEntity : abilityEntities.values()){
            if(abilityEntity != null) {
                abilityEntity.m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }

        hasCompleted = true;
    }

    // Rebinds the runtime references of a runnable instance and relinks its entities
    public void resumeAbility(Titan titan, ServerPlayer player, ServerLevel level) {

        // Non-runnable instances ignore the call. level is assigned before
        // initializeEntitiesFromUUIDs because its lookups need it.
        if(isRunnableInstance){
            this.titan = titan;
            this.player = player;
            this.level = level;

            initializeEntitiesFromUUIDs();
        }

    }

    /**
     * Joins the three coordinate fields with commas, e.g. "1.5,64.0,-3.25", which deserializeVec3
     * splits back in the same order.
     */
    public String serializeVec3(Vec3 vec3) {
        return vec3.f_82479_ + "," + vec3.f_82480_ + "," + vec3.f_82481_;
    }

    public Vec3 deserializeVec3(String vec3) {
        // Fewer than three parts throw ArrayIndexOutOfBoundsException; a non-numeric part throws
        // NumberFormatException.
        String[] vec3Parts = vec3.split(",");
        // Each part is read as a double, so a round trip keeps the written value.
        return new Vec3(Double.parseDouble(vec3Parts[0]),
                Double.parseDouble(vec3Parts[1]),
                Double.parseDouble(vec3Parts[2]));
    }

    public void onPlayerInteract(Player player, InteractionHand hand, AbstractTitanAbilityEntity abilityEntity) {
        System.out.println("Interacted with ability step entity");
    }

    public void onEntityEvent(String eventId, Entity entity){

    }

    /**
     * Only logs here; ShrinkAbility calls it through super before ending itself.
     */
    public void onInputWhileRunning(Titan titan, HitResult hitResult, ServerLevel level, ServerPlayer player) {
        System.out.println("Called ability 'onInputWhileRunning'");
    }

    public void onHit(HitResult hitResult){

    }

    /**
     * A configurable value kept entirely as strings; the ability parses value itself, as
     * ShrinkAbility does with Float.parseFloat. This class stores the bounds but never checks
     * them.
     */
    public static class CustomProperty {

        public String name;
        public String value;
        public String type;
        public String maxValue;
        public String minValue;

        public String selectValues;

        public static final String RANGE = "custom_property_range";
        public static final String SELECT = "custom_property_select";
        public static final String BOOLEAN = "custom_property_select";

        public CustomProperty(String name, String value, String type, String maxValue, String minValue, String selectValues) {
            this.name = name;
            this.value = value;
            this.type = type;
            this.maxValue = maxValue;
            this.minValue = minValue;
            this.selectValues = selectValues;
        }

        /**
         * Maximum comes before minimum, so ShrinkAbility's "30", "2" means max 30, min 2.
         */
        public CustomProperty(String name, String value, String type, String maxValue, String minValue) {
            this.name = name;
            this.value = value;
            this.type = type;
            this.maxValue = maxValue;
            this.minValue = minValue;
            this.selectValues = "";
        }

        /**
         * Bounds and select values become empty strings rather than null, so serializeAsNbt writes
         * text for every key.
         */
        public CustomProperty(String name, String value, String type) {
            this.name = name;
            this.value = value;
            this.type = type;
            this.maxValue = "";
            this.minValue = "";
            this.selectValues = "";
        }

        /**
         * Leaves every field null; createFromNbt then fills all six.
         */
        public CustomProperty() {}

        public CompoundTag serializeAsNbt() {
            CompoundTag compound = new CompoundTag();
            compound.m_128359_("name", this.name);
            compound.m_128359_("value", this.value);
            compound.m_128359_("type", this.type);
            compound.m_128359_("maxValue", this.maxValue);
            compound.m_128359_("minValue", this.minValue);
            compound.m_128359_("selectValues", this.selectValues);

            return compound;
        }

        /**
         * A null tag gives a property with all fields null.
         */
        public static CustomProperty createFromNbt(CompoundTag compound) {

            if(compound == null) {
                return new CustomProperty();
            }

            CustomProperty customProperty = new CustomProperty();

            customProperty.name = compound.m_128461_("name");
            customProperty.value = compound.m_128461_("value");
            customProperty.type = compound.m_128461_("type");
            customProperty.minValue = compound.m_128461_("minValue");
            customProperty.maxValue = compound.m_128461_("maxValue");
            customProperty.selectValues = compound.m_128461_("selectValues");

            return customProperty;
        }
    }

    /**
     * The copy keeps the subclass, properties and UUIDs, but its titan, player and level stay null
     * until resumeAbility or tick fills them. Entities are carried over only if this instance was
     * itself runnable.
     */
    public TitanAbility getRunnableInstance(){
        CompoundTag abilityData = this.serializeAsNbt(false);
        TitanAbility instance = TitanAbilityFactory.getInstanceFromNbt(abilityData, level);
        // The factory returns null for an unlisted id; this assert checks for that only when
        // assertions are enabled.
        assert instance != null;
        // Set after the rebuild, so this instance's flag, not the copy's, decided whether entity
        // UUIDs were copied.
        instance.isRunnableInstance = true;
        return instance;
    }
}
