/*
 * Registers this mod's entity types with Forge under the "ars_titans" namespace: three titans in
 * the MONSTER category, and their ability entities and projectiles in the MISC category. Each
 * field is a RegistryObject whose builder lambda runs only when the deferred register fires, so
 * the fields hold no entity type until register has attached ENTITY_TYPES to an event bus. Every
 * chain starts with m_20704_ (factory plus category), passes two float arguments to m_20699_, and
 * ends with m_20712_. That last call gets the full id string, for example "ars_titans:air_titan"
 * from ResourceLocation.toString().
 */
package com.draterel.ars_titans.entity;

import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirPlatformBase;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirTitanAura;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseCircle;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.EarthTitanBaseDrill;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.IceWave;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.NatureShotBase;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitanBasicProjectile;
import com.draterel.ars_titans.entity.custom.earth_titan.EarthTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IcicleProjectile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {

    /**
     * The single deferred register that every field below adds to; its namespace must match the
     * one used in each m_20712_ string.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ars_titans");
    /**
     * Like the other two titans, this omits the explicit type argument on m_20704_ and leaves Java
     * to infer it from AirTitan::new.
     */
    public static final RegistryObject<EntityType<AirTitan>> AIR_TITAN = ENTITY_TYPES.register("air_titan", () -> EntityType.Builder.m_20704_(AirTitan::new, MobCategory.MONSTER)
            .m_20699_(3, 3)
            .m_20712_(new ResourceLocation("ars_titans", "air_titan").toString()));

    public static final RegistryObject<EntityType<AirTitanAura>> AIR_TITAN_AURA = ENTITY_TYPES.register("air_titan_aura", () -> EntityType.Builder.m_20704_(AirTitanAura::new, MobCategory.MISC)
            .m_20699_(13f, 8f)
            .m_20712_(new ResourceLocation("ars_titans", "air_titan_aura").toString()));

    /**
     * Projectile chains add a Forge tracking range of 40 and call m_20717_ with 1 and m_20719_.
     * Only this entry and ICICLE_PROJECTILE also call m_20716_.
     */
    public static final RegistryObject<EntityType<AirTitanBasicProjectile>> AIR_TITAN_BASIC_PROJECTILE = ENTITY_TYPES.register("air_titan_basic_projectile", () -> EntityType.Builder.<AirTitanBasicProjectile>m_20704_(AirTitanBasicProjectile::new, MobCategory.MISC)
            .m_20699_(0.5F, 0.5F)
            .setTrackingRange(40)
            .m_20717_(1)
            .m_20719_()
            .m_20716_()
            .m_20712_(new ResourceLocation("ars_titans", "air_titan_basic_projectile").toString()));

    /**
     * The explicit <EarthTitanBaseCircle> argument fixes the builder's generic type, so the built
     * EntityType matches the field's declared type.
     */
    public static final RegistryObject<EntityType<EarthTitanBaseCircle>> EARTH_TITAN_BASE_CIRCLE = ENTITY_TYPES.register("earth_titan_base_circle", () -> EntityType.Builder.<EarthTitanBaseCircle>m_20704_(EarthTitanBaseCircle::new, MobCategory.MISC)
            .m_20699_(1.5F, 0.5F)
            .setTrackingRange(40)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("ars_titans", "earth_titan_base_circle").toString()));
    public static final RegistryObject<EntityType<AirPlatformBase>> AIR_PLATFORM_BASE = ENTITY_TYPES.register("air_platform_base", () -> EntityType.Builder.<AirPlatformBase>m_20704_(AirPlatformBase::new, MobCategory.MISC)
            .m_20699_(1.0F, 0.2F)
            .setTrackingRange(40)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("ars_titans", "air_platform_base").toString()));

    public static final RegistryObject<EntityType<EarthTitanBaseDrill>> EARTH_TITAN_BASE_DRILL = ENTITY_TYPES.register("earth_titan_base_drill", () -> EntityType.Builder.<EarthTitanBaseDrill>m_20704_(EarthTitanBaseDrill::new, MobCategory.MISC)
            .m_20699_(0.5F, 2F)
            .setTrackingRange(40)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("ars_titans", "earth_titan_base_drill").toString()));

    /**
     * The registry id "nature_shot" differs from the field name; saved worlds and resource lookups
     * use the id, so renaming the field is harmless but changing the string is not.
     */
    public static final RegistryObject<EntityType<NatureShotBase>> NATURE_SHOT_BASE = ENTITY_TYPES.register("nature_shot", () -> EntityType.Builder.<NatureShotBase>m_20704_(NatureShotBase::new, MobCategory.MISC)
            .m_20699_(0.5F, 0.5F)
            .setTrackingRange(40)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("ars_titans", "nature_shot").toString()));

    public static final RegistryObject<EntityType<IceWave>> ICE_WAVE = ENTITY_TYPES.register("ice_wave", () -> EntityType.Builder.<IceWave>m_20704_(IceWave::new, MobCategory.MISC)
            .m_20699_(2.0F, 1F)
            .setTrackingRange(40)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("ars_titans", "ice_wave").toString()));

    /**
     * Registered as "icicle", not "icicle_projectile"; the m_20712_ string repeats the same id,
     * and the two must stay equal.
     */
    public static final RegistryObject<EntityType<IcicleProjectile>> ICICLE_PROJECTILE = ENTITY_TYPES.register("icicle", () -> EntityType.Builder.<IcicleProjectile>m_20704_(IcicleProjectile::new, MobCategory.MISC)
            .m_20699_(1.0F, 1.0F)
            .setTrackingRange(40)
            .m_20717_(1)
            .m_20719_()
            .m_20716_()
            .m_20712_(new ResourceLocation("ars_titans", "icicle").toString()));
    public static final RegistryObject<EntityType<EarthTitan>> EARTH_TITAN = ENTITY_TYPES.register("earth_titan", () -> EntityType.Builder.m_20704_(EarthTitan::new, MobCategory.MONSTER)
            .m_20699_(3, 3)
            .m_20712_(new ResourceLocation("ars_titans", "earth_titan").toString()));

    /**
     * Unlike the other two titans, which pass 3 and 3, this passes 1 and 1 to m_20699_.
     */
    public static final RegistryObject<EntityType<IceTitan>> ICE_TITAN = ENTITY_TYPES.register("ice_titan", () -> EntityType.Builder.m_20704_(IceTitan::new, MobCategory.MONSTER)
            .m_20699_(1, 1)
            .m_20712_(new ResourceLocation("ars_titans", "ice_titan").toString()));

    /**
     * Must be called once with the mod event bus during setup; without it none of the
     * RegistryObject fields above are ever filled.
     */
    public static void register(IEventBus eventBus){
        ENTITY_TYPES.register(eventBus);
    }
}
