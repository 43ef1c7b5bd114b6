/*
 * Tests that sneaking and scrolling with the Air wand changes the server titan's selected ability,
 * and that without sneaking or without the wand in hand the scroll moves the hotbar instead.
 * Scrolling down steps forward through Air Aura, Shrink and Platform, scrolling up steps back, and
 * both ends clamp. A selected name that matches no ability counts as the first. Each test fills
 * the shared game and titan fields through summonAir, then calls scroll once per step.
 */
package com.draterel.ars_titans.event;

import static com.draterel.ars_titans.TestGames.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.registry.ModRegistry;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Sneak and scroll with the wand selects the previous or next ability. */
class ScrollSelectTest {
    private Game game;
    private Titan titan;

    private void summonAir() {
        game = withWand(ModRegistry.AIR_TITAN_WAND);
        titan = summon(game, "Air");
    }

    /** Scrolls (positive = up) and returns the server titan's selected ability name. */
    private String scroll(double delta) {
        game.scroll(delta);
        game.tick();
        // Returns null when nothing is selected, so a test can tell "no selection" apart from any
        // ability name.
        return titan.selectedAbility == null ? null : titan.selectedAbility.name;
    }

    @Test
    void sneakScrollWalksTheAbilitiesAndStopsAtTheEnds() {
        summonAir();
        game.sneak(true);
        assertEquals("Air Aura", scroll(-1), "down with nothing selected takes the first");
        assertEquals("Shrink", scroll(-1));
        assertEquals("Platform", scroll(-1));
        assertEquals("Platform", scroll(-1), "stops at the last");
        assertEquals("Shrink", scroll(1));
        assertEquals("Air Aura", scroll(1));
        assertEquals("Air Aura", scroll(1), "stops at the first");
        assertEquals(0, game.localPlayer.getInventory().selected, "the hotbar did not move");
    }

    @Test
    void hotbarMovesWithoutSneakOrWand() {
        summonAir();
        assertNull(scroll(-1), "not sneaking");
        // Scrolling down without sneaking moves the hotbar from 0 to 1, which leaves the hand
        // empty for the next check.
        assertEquals(1, game.localPlayer.getInventory().selected);
        game.sneak(true);
        game.tick();
        assertNull(scroll(-1), "sneaking with an empty hand");
        assertEquals(2, game.localPlayer.getInventory().selected);
    }

    @Test
    void unknownSelectionCountsAsTheFirst() {
        summonAir();
        game.sneak(true);
        titan.setSelectedAbilityName("Gone");
        game.tick();
        assertEquals("Air Aura", scroll(1));
        titan.setSelectedAbilityName("Gone");
        game.tick();
        assertEquals("Shrink", scroll(-1));
    }
}
