/*
 * Tests the wand HUD by rendering frames and reading pixels, the item tooltips by their text
 * lines, and the HUD helpers that abbreviate numbers and pack colours. Pixel checks probe fixed
 * screen points for bar colour and count white or grey character cells in 7-row bands. The HUD
 * must draw nothing once the wand leaves the hand or the titan is recalled. All three wands show
 * one hint line until left shift is held, and then show their control lines; the Air wand adds
 * flying lines.
 */
package com.draterel.ars_titans.gui;

import static com.draterel.ars_titans.TestGames.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.registry.ModRegistry;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** The wand HUD and the tooltips. */
class HudTooltipTest {
    /**
     * Matched exactly against getRGB output, alpha included.
     */
    private static final int WHITE = 0xFFFFFFFF, GREY = 0xFF9B9B9B;

    private static BufferedImage frame(Game game) throws Exception {
        File png = File.createTempFile("hud", ".png");
        png.deleteOnExit();
        game.renderFrame(png);
        // The file only gives renderFrame a target; the pixels are read back from the window image
        // afterwards.
        return game.mc.m_91268_().image;
    }

    /** Characters of a text in the colour between x0 and x1 in the 7 rows from y: distinct 6 px cells from its first pixel. */
    private static long cells(BufferedImage img, int colour, int x0, int x1, int y) {
        int[] lit = IntStream.range(x0, x1).filter(x -> IntStream.range(y, y + 7).anyMatch(r -> img.getRGB(x, r) == colour)).toArray();
        // Counts 6-pixel cells from the first lit column. Lit columns 10..14 and 16..20 give cells
        // 0 and 1, so 2 characters. This holds only while each glyph stays within its 6-pixel
        // cell.
        return lit.length == 0 ? 0 : IntStream.of(lit).map(x -> (x - lit[0]) / 6).distinct().count();
    }

    private static long drawnPixels(BufferedImage img) {
        // Counts every pixel that is not opaque black; 0 is taken to mean that nothing was drawn.
        return IntStream.range(0, img.getWidth() * img.getHeight()).filter(i -> img.getRGB(i % img.getWidth(), i / img.getWidth()) != 0xFF000000).count();
    }

    /**
     * Blue channel more than twice the red one; red() tests the opposite.
     */
    private static boolean blue(int rgb) { return (rgb & 0xFF) > 2 * (rgb >> 16 & 0xFF); }

    private static boolean red(int rgb) { return (rgb >> 16 & 0xFF) > 2 * (rgb & 0xFF); }

    @Test
    void hudShowsBarsNumbersLevelAndAbilities() throws Exception {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        titan.setCurrentEnergy(titan.getMaxEnergy() / 2);
        titan.m_21153_(titan.m_21233_() / 4);
        titan.selectTitanAbility("Shrink");
        game.tick();
        Titan client = (Titan) game.clientOf(titan);
        // Client-side short names are changed to test truncation at the sides: 10 characters stay
        // whole and 11 are cut.
        client.availableAbilities.get(0).shortName = "AuraAuraAu";
        client.availableAbilities.get(2).shortName = "Platformers";
        BufferedImage img = frame(game);

        // Energy is half of max, so the bar must be lit at x 74 but not at 76; health is a
        // quarter, so it must be lit at 49 but not at 51.
        assertTrue(blue(img.getRGB(26, 222)) && blue(img.getRGB(74, 222)) && !blue(img.getRGB(76, 222)), "energy bar half full");
        assertTrue(red(img.getRGB(26, 212)) && red(img.getRGB(49, 212)) && !red(img.getRGB(51, 212)), "health bar a quarter full");
        // Expected widths come from abbreviate itself, so the counts match whatever form each
        // number takes.
        assertEquals(TitanWandHUD.abbreviate(Math.round(titan.getCurrentEnergy())).length(), cells(img, WHITE, 135, 200, 220));
        assertEquals(TitanWandHUD.abbreviate(Math.round(titan.m_21223_())).length(), cells(img, WHITE, 135, 200, 209));
        assertEquals(TitanWandHUD.abbreviate(titan.getCurrentExperience()).length(), cells(img, WHITE, 135, 200, 201));
        assertEquals(1, cells(img, WHITE, 15, 25, 201), "level 1 left of the bars");

        assertEquals(6, cells(img, WHITE, 75, 111, 230), "Shrink centred on x 90");
        assertEquals(10, cells(img, GREY, 15, 75, 230), "10 chars stay whole");
        assertEquals(9, cells(img, GREY, 113, 200, 230), "11 chars cut to 8 and a dot");

        game.selectHotbar(1);
        game.tick();
        // Hotbar slot 1 is empty here because only the wand was given.
        assertEquals(0, drawnPixels(frame(game)), "no wand in hand");
        game.selectHotbar(0);
        game.tick();
        press(game, GLFW.GLFW_KEY_R);
        assertEquals(0, drawnPixels(frame(game)), "titan recalled");
    }

    @Test
    void tooltips() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        TooltipFlag flag = new TooltipFlag() {};
        var wands = List.of(ModRegistry.AIR_TITAN_WAND.get(), ModRegistry.EARTH_TITAN_WAND.get(), ModRegistry.ICE_TITAN_WAND.get());
        for (var wand : wands)
            assertEquals(List.of("Hold Shift for Controls"), lines(new ItemStack(wand), game, flag));
        // Holding left shift switches the wand tooltips to the controls view; shift is released
        // before the crystal is checked.
        game.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
        for (var wand : wands) {
            List<String> lines = lines(new ItemStack(wand), game, flag);
            assertEquals("Wand controls:", lines.get(0));
            assertTrue(lines.containsAll(List.of("Use [R] to summon/recall the Titan", "Use [C] to teleport the Titan to your location",
                    "Use [Y] while holding the wand to open abilities screen")), lines.toString());
        }
        assertTrue(lines(new ItemStack(wands.get(0)), game, flag).containsAll(List.of("Use [F] to cycle titan flying modes", "Use [X] to descend while flying")));
        game.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
        assertEquals(List.of("+ 20.0 energy max", "+ 0.1 energy regeneration"), lines(new ItemStack(ModRegistry.TITAN_ENERGY_CRYSTAL.get()), game, flag));
    }

    private static List<String> lines(ItemStack stack, Game game, TooltipFlag flag) {
        return stack.getTooltipLines(game.localPlayer, flag).stream().map(Component::getString).toList();
    }

    @Test
    void numberAbbreviationAndColourPacking() {
        assertEquals("999", TitanWandHUD.abbreviate(999));
        // Values of 1000 and above get one decimal and a suffix: 1500 gives 1.5k and 2,300,000
        // gives 2.3M. The expected strings use String.format so they carry the same locale
        // separator.
        assertEquals(String.format("%.1fk", 1.0), TitanWandHUD.abbreviate(1000));
        assertEquals(String.format("%.1fk", 1.5), TitanWandHUD.abbreviate(1500));
        assertEquals(String.format("%.1fM", 2.3), TitanWandHUD.abbreviate(2_300_000));
        assertEquals(String.format("%.1fB", 1.0), TitanWandHUD.abbreviate(1_000_000_000));
        // Negative input is rejected with an exception instead of being abbreviated.
        assertThrows(IllegalArgumentException.class, () -> TitanWandHUD.abbreviate(-1));
        // Alpha goes in the top byte, then red, green and blue: 160 is A0, 115 is 73, 120 is 78
        // and 129 is 81.
        assertEquals(0xA0737881, TitanWandHUD.rgbToBigNumber(115, 120, 129, 160));
        // 300 becomes 255, -5 becomes 0, and alpha 999 becomes 255.
        assertEquals(0xFFFF0000, TitanWandHUD.rgbToBigNumber(300, 0, -5, 999), "components clamped to 0..255");
    }
}
