/*
 * Declares the mod's deferred registers for items, blocks, sounds, mob effects, menu types and
 * global loot modifier codecs, all under the "ars_titans" namespace, along with the registry
 * objects created through them. Entries are only supplied as factories here. registerRegistries
 * must be called with the mod event bus so that each register adds its entries when the registry
 * events fire. Other code reads the RegistryObject fields only after registration has run.
 */
package com.draterel.ars_titans.registry;

import com.draterel.ars_titans.common.effects.AuraEffect;
import com.draterel.ars_titans.gui.TitanMenu;
import com.draterel.ars_titans.item.tabs.ArsTitansCreativeTab;
import com.draterel.ars_titans.item.titan_items.TitanEnergyCrystal;
import com.draterel.ars_titans.item.wands.AirTitanWand;
import com.draterel.ars_titans.item.wands.EarthTitanWand;
import com.draterel.ars_titans.item.wands.IceTitanWand;
import com.draterel.ars_titans.loot.EndCityTitanLootModifier;
import com.mojang.serialization.Codec;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRegistry
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ars_titans");
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ars_titans");
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ars_titans");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "ars_titans");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "ars_titans");

    // Items
    public static final RegistryObject<Item> AIR_TITAN_WAND = ITEMS.register("air_titan_wand", () -> new AirTitanWand(new Item.Properties().m_41491_(ArsTitansCreativeTab.INSTANCE).m_41487_(1)));
    /**
     * The wands and the crystal use the same two property calls, the creative tab and a value of
     * 1, so only the item class differs between these entries.
     */
    public static final RegistryObject<Item> EARTH_TITAN_WAND = ITEMS.register("earth_titan_wand", () -> new EarthTitanWand(new Item.Properties().m_41491_(ArsTitansCreativeTab.INSTANCE).m_41487_(1)));
    public static final RegistryObject<Item> ICE_TITAN_WAND = ITEMS.register("ice_titan_wand", () -> new IceTitanWand(new Item.Properties().m_41491_(ArsTitansCreativeTab.INSTANCE).m_41487_(1)));
    public static final RegistryObject<Item> TITAN_ENERGY_CRYSTAL = ITEMS.register("titan_energy_crystal", () -> new TitanEnergyCrystal(new Item.Properties().m_41491_(ArsTitansCreativeTab.INSTANCE).m_41487_(1)));

    // Effects
    public static final RegistryObject<MobEffect> AURA_EFFECT = EFFECTS.register("aura", AuraEffect::new);

    //Menus
    public static final RegistryObject<MenuType<TitanMenu>> TITAN_MENU = MENUS.register("titan_menu", () -> IForgeMenuType.create(TitanMenu::new));

    // Global Loot modifiers
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "ars_titans");
    /**
     * The codec is registered under the id "end_city_titan_loot", and
     * EndCityTitanLootModifier.CODEC is supplied as the value.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> END_CITY_LOOT_MOD = LOOT_MODIFIER_SERIALIZERS.register("end_city_titan_loot", EndCityTitanLootModifier.CODEC);

    /**
     * Must run while the mod is being constructed, before the registry events fire; otherwise none
     * of the entries declared above are added.
     */
    public static void registerRegistries(IEventBus bus)
    {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        SOUNDS.register(bus);
        EFFECTS.register(bus);
        MENUS.register(bus);
        // This register is declared apart from the others, but it still needs this call, or
        // END_CITY_LOOT_MOD is never registered.
        LOOT_MODIFIER_SERIALIZERS.register(bus);
    }
}
