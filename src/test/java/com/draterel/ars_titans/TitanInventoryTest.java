/*
 * Tests that sneaking and right-clicking a summoned Air titan opens its inventory menu on both
 * server and client. It also checks that an energy crystal in the titan's first slot raises max
 * energy and regeneration by the crystal's buffs exactly once, and that taking it out removes
 * them. Each test builds a fresh game with the Air wand, opens the menu through openInventory,
 * then moves the crystal with shift-clicks between the player's hotbar and titan slot 0. The
 * second test also forces a level-up. It shows that the buffs sit on the level base of 100 + 5 per
 * level energy and 0.15 + 0.0075 per level regeneration.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.gui.TitanMenu;
import com.draterel.ars_titans.gui.TitanScreen;
import com.draterel.ars_titans.item.titan_items.ITitanItem;
import com.draterel.ars_titans.registry.ModRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The titan's inventory opened by sneak + right click, and the energy crystal's buffs. */
class TitanInventoryTest {
    /** Hotbar slot 1 holds the crystal; as menu slot: 6 titan slots + 27 main slots + hotbar index. */
    private static final int CRYSTAL_MENU_SLOT = 6 + 27 + 1;

    private static Item crystal() { return ModRegistry.TITAN_ENERGY_CRYSTAL.get(); }

    /** Summons the Air titan, puts a crystal in hotbar slot 1, empties the hand, sneaks and right-clicks the titan from 2 blocks. */
    private static Titan openInventory(Game game) {
        Titan titan = TestGames.summon(game, "Air");
        game.giveItem(crystal());
        // Hotbar slot 0 holds the wand and slot 1 the crystal, so index 2 makes the right-click
        // with an empty hand.
        game.selectHotbar(2);
        game.sneak(true);
        game.teleport(titan.m_20185_(), 0, titan.m_20189_() - 2);
        // Aims at the vertical middle of the titan's box so the click lands on the titan rather
        // than past it.
        game.lookAt(titan.m_20185_(), titan.m_20186_() + titan.getBbHeight() / 2, titan.m_20189_());
        game.rightClick();
        return titan;
    }

    @Test
    void sneakRightClickOpensInventoryAndCrystalBuffsEnergy() {
        Game game = TestGames.withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = openInventory(game);
        assertFalse(game.player.m_20159_(), "sneaking must open the inventory, not mount");
        TitanMenu server = assertInstanceOf(TitanMenu.class, game.player.containerMenu);
        assertSame(titan, server.titan);
        // 6 titan slots plus 36 player slots (27 main + 9 hotbar), the same layout that
        // CRYSTAL_MENU_SLOT's offsets assume.
        assertEquals(6 + 36, server.f_38839_.size());
        TitanMenu client = assertInstanceOf(TitanMenu.class, game.localPlayer.containerMenu);
        assertSame(game.clientOf(titan), client.titan, "client menu built from the entity id");
        assertInstanceOf(TitanScreen.class, Minecraft.m_91087_().f_91080_);

        // Baselines are read before the crystal goes in; the later checks expect exactly these
        // values plus one crystal's buffs.
        float max = titan.getMaxEnergy(), regen = titan.getEnergyRegeneration();
        ITitanItem buffs = (ITitanItem) crystal();
        game.shiftClickSlot(CRYSTAL_MENU_SLOT);
        // One tick passes before the checks so the crystal flag has a chance to reach the client
        // copy.
        game.tick();
        assertSame(crystal(), titan.itemHandler.getStackInSlot(0).m_41720_());
        assertTrue(game.player.getInventory().items.get(1).m_41619_());
        assertTrue(titan.hasCrystal());
        assertTrue(((Titan) game.clientOf(titan)).hasCrystal(), "flag reaches the client");
        assertEquals(max + buffs.getMaxEnergyBuff(), titan.getMaxEnergy(), 1e-4);
        assertEquals(regen + buffs.getEnergyRegenBuff(), titan.getEnergyRegeneration(), 1e-4);

        // Menu slot 0 is titan slot 0; shift-clicking it sends the crystal back into whichever
        // player slot takes it.
        game.shiftClickSlot(0);
        game.tick();
        assertTrue(titan.itemHandler.getStackInSlot(0).m_41619_());
        assertTrue(game.player.getInventory().items.stream().anyMatch(s -> s.m_41720_() == crystal()), "crystal back with the player");
        assertFalse(titan.hasCrystal());
        assertEquals(max, titan.getMaxEnergy(), 1e-4);
        assertEquals(regen, titan.getEnergyRegeneration(), 1e-4);
    }

    @Test
    void buffsAreRecomputedFromLevelNotStacked() {
        Game game = TestGames.withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = openInventory(game);
        ITitanItem buffs = (ITitanItem) crystal();
        game.shiftClickSlot(CRYSTAL_MENU_SLOT);
        // the same stack set again and the buffs applied again: still one crystal's worth
        titan.itemHandler.setStackInSlot(0, titan.itemHandler.getStackInSlot(0).m_41777_());
        titan.applyItemBuffs();
        // At level 1 this is 100 + 5 + the crystal's max-energy buff.
        assertEquals(100 + 5 * titan.getCurrentLevel() + buffs.getMaxEnergyBuff(), titan.getMaxEnergy(), 1e-4);

        int level = titan.getCurrentLevel();
        // Experience equal to the maximum makes the next tick level the titan up.
        titan.setCurrentExperience(titan.getMaxExperience());
        game.tick();
        assertEquals(level + 1, titan.getCurrentLevel());
        assertEquals(100 + 5 * (level + 1) + buffs.getMaxEnergyBuff(), titan.getMaxEnergy(), 1e-4);
        // For example, at level 2 this is 0.15 + 0.015 = 0.165, plus the crystal's regeneration
        // buff.
        assertEquals(0.15f + 0.0075f * (level + 1) + buffs.getEnergyRegenBuff(), titan.getEnergyRegeneration(), 1e-4);

        game.shiftClickSlot(0);
        // No tick follows this shift-click, so removing the crystal must recompute the values at
        // once.
        assertEquals(100 + 5 * (level + 1), titan.getMaxEnergy(), 1e-4);
        assertEquals(0.15f + 0.0075f * (level + 1), titan.getEnergyRegeneration(), 1e-4);
    }
}
