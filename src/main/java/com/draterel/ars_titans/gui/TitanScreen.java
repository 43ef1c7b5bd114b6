/*
 * Draws TitanMenu's background as two filled rectangles centred on the screen, then lets the
 * parent class draw the slots, items and labels on top.
 */
package com.draterel.ars_titans.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

/**
 * Shows TitanMenu: the titan's row of 6 slots above the player's inventory, on a plain panel.
 */
public class TitanScreen extends AbstractContainerScreen<TitanMenu> {

    public TitanScreen(TitanMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void m_7286_(@NotNull PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        // Centres the panel: with f_96543_ = 480 and f_97726_ = 176, x = (480 - 176) / 2 = 152.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        // Panel with a dark border
        m_93172_(pPoseStack, x, y, x + f_97726_, y + f_97727_, 0xFF555555);
        // Inset by 2 on every side, which leaves a 2-pixel dark frame from the first fill.
        m_93172_(pPoseStack, x + 2, y + 2, x + f_97726_ - 2, y + f_97727_ - 2, 0xFFC6C6C6);
    }

    @Override
    public void m_6305_(@NotNull PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        // m_7333_ is called before the parent pass, so the panel and slots are painted over it.
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
    }
}
