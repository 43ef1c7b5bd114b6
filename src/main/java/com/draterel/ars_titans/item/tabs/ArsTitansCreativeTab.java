/*
 * Defines the mod's creative tab as one shared instance labelled "Pet Titans". m_6976_ builds a
 * new stack of the air titan wand on each call, and m_40786_ returns the same label as a literal
 * component.
 */
package com.draterel.ars_titans.item.tabs;

import com.draterel.ars_titans.registry.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ArsTitansCreativeTab extends CreativeModeTab {
    public static final ArsTitansCreativeTab INSTANCE = new ArsTitansCreativeTab("Pet Titans");

    public ArsTitansCreativeTab(String label) {
        super(label);
    }

    @Override
    public ItemStack m_6976_() {
        return new ItemStack(ModRegistry.AIR_TITAN_WAND.get());
    }

    @Override
    public Component m_40786_() {
        return Component.m_237113_("Pet Titans");
    }
}
