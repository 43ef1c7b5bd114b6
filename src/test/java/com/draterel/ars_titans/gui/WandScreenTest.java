/*
 * Tests the wand's ability screen opened with Y: its layout and preview panel, selecting and
 * clearing an ability, sending edited properties to the server, resetting, and refusing to open
 * without a summoned titan. Tests find widgets by label text among the screen's children, click
 * their centres, and check the server titan's abilities. Rendered frames are read back to count
 * white characters in the preview. Edits reach the server when a slider is released or a checkbox
 * clicked, or on close after an unreleased drag. Reset closes the screen and restores defaults
 * without that close resending the edited values.
 */
package com.draterel.ars_titans.gui;

import static com.draterel.ars_titans.TestGames.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.registry.ModRegistry;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.PlainTextButton;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** The ability screen (Y), driven by keys and clicks. */
class WandScreenTest {
    private Game game;
    private Titan titan;

    /** Summons the Air titan and opens the screen with Y. */
    private ArsTitansWandScreen open() {
        game = withWand(ModRegistry.AIR_TITAN_WAND);
        titan = summon(game, "Air");
        press(game, GLFW.GLFW_KEY_Y);
        // The screen is read from game.mc.f_91080_ at each call, so helpers always see whatever
        // screen is open now.
        return assertInstanceOf(ArsTitansWandScreen.class, game.mc.f_91080_);
    }

    private List<String> labels() {
        List<String> out = new ArrayList<>();
        // Casts every child to AbstractWidget; any other kind of child makes the cast fail.
        for (var c : game.mc.f_91080_.children()) out.add(((AbstractWidget) c).getMessage().getString());
        return out;
    }

    private AbstractWidget widget(String label) {
        for (var c : game.mc.f_91080_.children())
            if (c instanceof AbstractWidget w && w.getMessage().getString().equals(label)) return w;
        // The error lists every label so a failure shows what was on screen.
        throw new AssertionError("no widget " + label + " in " + labels());
    }

    private void click(AbstractWidget w) {
        // Clicks the middle of the widget's box.
        game.click(w.x + w.getWidth() / 2.0, w.y + w.getHeight() / 2.0);
    }

    private TitanAbility serverAbility(String name) {
        for (TitanAbility a : titan.availableAbilities) if (a.name.equals(name)) return a;
        throw new AssertionError("no ability " + name);
    }

    /** Widget of the previewed ability's property with that name (slider or checkbox). */
    private AbstractWidget property(ArsTitansWandScreen screen, String name) {
        // Sliders are searched before checkboxes, and the first one whose name matches wins.
        for (var s : screen.customPropertyActiveSliders) if (s.name.equals(name)) return s;
        for (var c : screen.customPropertyActiveCheckBoxes) if (c.name.equals(name)) return c;
        throw new AssertionError("no property " + name);
    }

    /** Characters of white text between x0 and x1 in the 7 rows from y: distinct 6 px cells from its first pixel. */
    private static long whiteCells(BufferedImage img, int x0, int x1, int y) {
        int[] lit = IntStream.range(x0, x1).filter(x -> IntStream.range(y, y + 7).anyMatch(r -> img.getRGB(x, r) == 0xFFFFFFFF)).toArray();
        // Same 6-pixel cell counting as in the HUD test, fixed to opaque white. Spaces light no
        // pixels, so callers strip them from the expected text.
        return lit.length == 0 ? 0 : IntStream.of(lit).map(x -> (x - lit[0]) / 6).distinct().count();
    }

    @Test
    void previewSelectAndClear() throws Exception {
        ArsTitansWandScreen screen = open();
        // Sorting labels by widget y gives the top-to-bottom order; each ability button shows its
        // name and cost.
        assertEquals(List.of("Reset", "Air Aura | 10.0", "Shrink | 10.0", "Platform | 10.0", "Clear", "Select Ability"),
                labels().stream().sorted((a, b) -> Integer.compare(widget(a).y, widget(b).y)).toList());
        assertFalse(labels().contains("->"), "nothing selected yet");

        File png = File.createTempFile("wand-screen", ".png");
        png.deleteOnExit();
        // The preview area is taken as 150 px wide from abilityColumnEnd, so mid, 75 px in, is its
        // centre.
        int top = screen.previewPanelTopOffset, left = screen.abilityColumnEnd, mid = left + 75;
        game.renderFrame(png);
        assertEquals(0, whiteCells(game.mc.m_91268_().image, left, left + 150, top), "no preview before a click");

        click(widget("Shrink | 10.0"));
        game.renderFrame(png);
        BufferedImage img = game.mc.m_91268_().image;
        // The 6 letters of "Shrink" must fall within 18 px on each side of the centre.
        assertEquals(6, whiteCells(img, mid - 18, mid + 18, top), "title 'Shrink' centred on the panel");
        String description = serverAbility("Shrink").description;
        // Expected lines come from splitting the description at 150 px with the game font; each
        // line sits 9 px below the last, starting 14 px below the title.
        List<String> lines = game.mc.f_91062_.split(description, 150);
        for (int i = 0; i < lines.size(); i++)
            assertEquals(lines.get(i).replace(" ", "").length(), whiteCells(img, left, left + 150, top + 14 + 9 * i), "description line " + i);
        assertNull(titan.selectedAbility, "a preview selects nothing");

        click(widget("Select Ability"));
        assertEquals("Shrink", titan.selectedAbility.name);
        // The arrow widget sits 5 px below the selected ability's button.
        assertEquals(widget("Shrink | 10.0").y + 5, widget("->").y, "arrow at the selected ability");
        game.pressKey(GLFW.GLFW_KEY_ESCAPE);
        press(game, GLFW.GLFW_KEY_Y);
        assertEquals(widget("Shrink | 10.0").y + 5, widget("->").y, "reopened with the arrow at the selection");

        click(widget("Clear"));
        assertNull(titan.selectedAbility);
        assertEquals("", titan.getSelectedAbilityName());
        assertFalse(labels().contains("->"));
    }

    @Test
    void propertiesAreSentOnReleaseAndClose() {
        ArsTitansWandScreen screen = open();
        click(widget("Platform | 10.0"));
        AbstractWidget size = property(screen, "Platform Size");
        assertInstanceOf(ArsTitansWandScreen.TitanPropertySlider.class, size);
        assertInstanceOf(ArsTitansWandScreen.TitanPropertyCheckBox.class, property(screen, "Stay until dispelled"));

        // A click one pixel in from the right end sets the slider to its top value, 5. The cost is
        // 10 per size step: 5 gives 50, and later 2 gives 20.
        game.click(size.x + size.getWidth() - 1, size.y + 1);
        assertEquals("5", serverAbility("Platform").customPropertiesList.get("size").value);
        assertEquals(50f, serverAbility("Platform").energyCost, "cost follows the size");
        // The button label follows the new cost; widget throws if no button reads "Platform |
        // 50.0".
        widget("Platform | 50.0");

        click(property(screen, "Stay until dispelled"));
        assertEquals("active", serverAbility("Platform").customPropertiesList.get("stayUntilDispelled").value);

        // dragged but not released: only closing the screen sends the value and its cost
        size = property(screen, "Platform Size");
        // Presses near the left end and drags a quarter of the width minus 8 to the right, without
        // releasing, which lands on size 2.
        game.mouseClicked(size.x + 1, size.y + 1, 0);
        game.mouseDragged(size.x + 1 + (size.getWidth() - 8) / 4.0, size.y + 1, 0, 1, 0);
        assertEquals("5", serverAbility("Platform").customPropertiesList.get("size").value);
        game.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // Escape closes the screen, and the close sends the dragged size 2 with its cost of 20.
        assertNull(game.mc.f_91080_);
        assertEquals("2", serverAbility("Platform").customPropertiesList.get("size").value);
        assertEquals(20f, serverAbility("Platform").energyCost, "the cost sent on close follows the size");
    }

    @Test
    void resetRebuildsAbilitiesAndSendsNoList() {
        ArsTitansWandScreen screen = open();
        click(widget("Shrink | 10.0"));
        click(widget("Select Ability"));
        AbstractWidget factor = property(screen, "Shrink Factor");
        // Sets the Shrink Factor slider to its top value, which is sent as scale 30 on release.
        game.click(factor.x + factor.getWidth() - 1, factor.y + 1);
        assertEquals("30", serverAbility("Shrink").customPropertiesList.get("scale").value);

        click(widget("Reset"));
        assertNull(game.mc.f_91080_, "Reset closes the screen");
        assertNull(titan.selectedAbility);
        // Scale back at its default of 10 shows that the close triggered by Reset did not resend
        // the edited 30.
        assertEquals("10", serverAbility("Shrink").customPropertiesList.get("scale").value, "defaults again, not overwritten on close");
    }

    @Test
    void refusedWhileTheTitanIsNotOut() {
        game = withWand(ModRegistry.AIR_TITAN_WAND);
        // Y pressed before summoning and again after recalling opens no screen, and both presses
        // post the refusal, so it appears twice in chat.
        press(game, GLFW.GLFW_KEY_Y);
        summon(game, "Air");
        press(game, GLFW.GLFW_KEY_R);
        press(game, GLFW.GLFW_KEY_Y);
        assertNull(game.mc.f_91080_);
        assertEquals(2, game.chat().stream().filter("Titan must be summoned to configure their abilities"::equals).count(), game.chat().toString());
    }
}
