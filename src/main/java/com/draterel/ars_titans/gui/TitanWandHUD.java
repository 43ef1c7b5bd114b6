/*
 * Draws a HUD overlay for the client player while a TitanWand is held in the main hand. It looks
 * up client-side titan data for the wand's titanType. It then paints three stacked bars near the
 * bottom-left of the screen (experience on top, then health, then energy at the bottom) with their
 * values and the titan's level. Below the bars it draws a row with the selected ability flanked by
 * its list neighbours. renderOverlay does all drawing each frame and returns early whenever a
 * piece is missing; rgbToBigNumber packs the colours and abbreviate shortens the printed numbers.
 */
package com.draterel.ars_titans.gui;

import com.draterel.ars_titans.capability.ClientTitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.item.wands.TitanWand;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class TitanWandHUD extends GuiComponent {

    /**
     * Method reference fitting the IGuiOverlay signature, so renderOverlay can be handed to Forge
     * as an overlay.
     */
    public static final IGuiOverlay OVERLAY = TitanWandHUD::renderOverlay;

    /**
     * Read once at class initialization and reused on every frame.
     */
    private static final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * True only when the player reference is non-null and the main-hand stack's item is a
     * TitanWand; renderOverlay checks this before anything else.
     */
    public static boolean shouldDisplayHud() {
        if(minecraft.f_91074_ != null) {
            ItemStack mainHand = minecraft.f_91074_.m_21205_();
            return mainHand.m_41720_() instanceof TitanWand;
        }
        return false;
    }
    public static void renderOverlay(ForgeGui gui, PoseStack ms, float pt, int width, int height) {
        if (!shouldDisplayHud()) {
            return;
        }


        if(minecraft.f_91074_ == null) {
            return;
        }

        if(minecraft.f_91074_.m_21205_().m_41720_() instanceof TitanWand wand) {
            // Data comes from the client-side capability keyed by the wand's titanType; with no
            // entry, or an entry without a titan, the overlay draws nothing.
            TitanOwnerCapability.TitanData titanData = ClientTitanOwnerCapability.getTitanDataByType(wand.titanType);
            if(titanData == null) {
                return;
            } else {
                Titan titan = titanData.titan;
                if(titan == null) {
                    return;
                }
                float currentEnergy = titan.getCurrentEnergy();
                float maxEnergy = titan.getMaxEnergy();
                // Fraction of the bar to fill; for example 30 of 120 energy gives 0.25, so the
                // filled part spans 25 px of the 100 px track.
                float energyPercent = currentEnergy/maxEnergy;

                int leftOffset = 25;
                int bottomOffset = 15;


                int baseEnergyBarSize = 100;
                float energyBarSize = baseEnergyBarSize*energyPercent;
                int energyBarHeight = 5;
                // Y is measured up from the window height value H: the energy bar sits 15 px above
                // it and is 5 px tall, so it covers H-20 to H-15.
                int energyBarMinY = minecraft.m_91268_().m_85446_() - energyBarHeight -bottomOffset ;

                // The grey background is drawn first so that the coloured fill painted next lies
                // over it.
                m_93172_(ms, leftOffset, energyBarMinY, leftOffset + baseEnergyBarSize, energyBarMinY + energyBarHeight, rgbToBigNumber(115, 120, 129, 160));//Background
                m_93172_(ms, leftOffset, energyBarMinY, (int) (leftOffset + energyBarSize), energyBarMinY + energyBarHeight, rgbToBigNumber(14, 91, 243, 200));// Energy Bar Itself
                // The number is placed 10 px right of the 100 px track, at x = 25 + 100 + 10 =
                // 135.
                m_93236_(ms, minecraft.f_91062_, abbreviate(Math.round(currentEnergy)), leftOffset+baseEnergyBarSize+10, energyBarMinY, rgbToBigNumber(255, 255, 255, 255));// Current Energy as a number

                float currentHealth = titan.m_21223_();
                float maxHealth = titan.m_21233_();
                float healthPercent = currentHealth/maxHealth;
                int baseHealthBarSize = 100;
                float healthBarSize = baseHealthBarSize*healthPercent;
                int healthBarHeight = 8;
                int healthBarBottomMargin = 3;
                // Stacked above the energy bar with a 3 px gap: H-15-5-3-8 = H-31, so health
                // covers H-31 to H-23.
                int healthBarMinY = minecraft.m_91268_().m_85446_() - bottomOffset-energyBarHeight-healthBarBottomMargin-healthBarHeight;
                m_93172_(ms, leftOffset, healthBarMinY, leftOffset+baseHealthBarSize, healthBarMinY + healthBarHeight, rgbToBigNumber(115, 120, 129, 160));//Background
                m_93172_(ms, leftOffset, healthBarMinY, (int) (leftOffset+healthBarSize), healthBarMinY + healthBarHeight, rgbToBigNumber(199, 25, 41, 200));// Health Bar Itself
                // Uses the energy bar's width for x, which lines up because all three tracks are
                // 100 px wide.
                m_93236_(ms, minecraft.f_91062_, abbreviate(Math.round(currentHealth)), leftOffset+baseEnergyBarSize+10, healthBarMinY, rgbToBigNumber(255, 255, 255, 255));// Current Health as a number

                int currentLevel = titan.getCurrentLevel();
                float currentExperience = titan.getCurrentExperience();
                float maxCurrentExperience = titan.getMaxExperience();
                float experiencePercent = currentExperience/maxCurrentExperience;

                int baseExperienceBarSize = 100;
                float experienceBarSize = baseExperienceBarSize*experiencePercent;
                int experienceBarHeight = 5;
                int experienceBarBottomMargin = 3;
                // Another 3 px gap and a 5 px height above health give H-39 to H-34, the topmost
                // bar.
                int experienceBarMinY = minecraft.m_91268_().m_85446_() - bottomOffset-energyBarHeight-healthBarBottomMargin-healthBarHeight-experienceBarBottomMargin-experienceBarHeight;
                m_93172_(ms, leftOffset, experienceBarMinY, leftOffset+baseExperienceBarSize, experienceBarMinY + experienceBarHeight, rgbToBigNumber(115, 120, 129, 160));//Background
                m_93172_(ms, leftOffset, experienceBarMinY, (int) (leftOffset+experienceBarSize), experienceBarMinY + experienceBarHeight, rgbToBigNumber(249, 237, 182, 200));// Experience Bar Itself
                m_93236_(ms, minecraft.f_91062_, abbreviate(Math.round(currentExperience)), leftOffset+baseEnergyBarSize+10, experienceBarMinY, rgbToBigNumber(255, 255, 255, 255));// Current Experience as a number
                String currentLevelString = String.valueOf(currentLevel);
                // Ends about 5 px left of the bars, using the 5 px per-character estimate; level
                // 12 gives x = 25 - 5 - 10 = 10.
                m_93236_(ms, minecraft.f_91062_, String.valueOf(currentLevel), leftOffset-5-(currentLevelString.length()*5), experienceBarMinY, rgbToBigNumber(255, 255, 255, 255));// Current Level as a number

                // With no selected ability name, the ability row is skipped entirely.
                if(titan.getSelectedAbilityName().isEmpty()) {
                    return;
                }
                int abilitiesTopMargin = 5;
                // The ability row sits below the bars, at H-15+5 = H-10.
                int abilityMinY = minecraft.m_91268_().m_85446_() - bottomOffset + abilitiesTopMargin;
                int centerAbilityIndex = 0;
                int counter = 0;
                // Finds the position of the selected name; if nothing matches, the index stays 0
                // and the first ability is shown as selected.
                for(TitanAbility ability : titan.availableAbilities) {
                    if(ability.name.equals(titan.getSelectedAbilityName())) {
                        centerAbilityIndex = counter;
                        break;
                    }
                    counter++;
                }
                TitanAbility centerAbility = titan.availableAbilities.get(centerAbilityIndex);

                // Selected ability in the middle, its neighbours in the list to the left and right
                String centerAbilityName = centerAbility.shortName.length() > 10 ? centerAbility.shortName.substring(0, 8)+"." : centerAbility.shortName;
                // A neighbour outside the list becomes an empty string, so no text appears on that
                // side.
                String rawLeftAbilityName = (centerAbilityIndex-1) < 0 ? "" : titan.availableAbilities.get(centerAbilityIndex-1).shortName;
                String rawRightAbilityName = (centerAbilityIndex+1) > (titan.availableAbilities.size() - 1) ? "" : titan.availableAbilities.get(centerAbilityIndex+1).shortName;


                // Names longer than 10 characters are cut to 8 plus a dot, which makes 9
                // characters; a name of exactly 10 stays whole.
                String leftAbilityName = rawLeftAbilityName.length() > 10 ? rawLeftAbilityName.substring(0, 8)+"." : rawLeftAbilityName;
                String rightAbilityName = rawRightAbilityName.length() > 10 ? rawRightAbilityName.substring(0, 8)+"." : rawRightAbilityName;

                int charPxSize = 5;//Approximate glyph width of the font
                int centerAbilityNamePxSize = centerAbilityName.length()*charPxSize;
                int leftAbilityNamePxSize = leftAbilityName.length()*charPxSize;
                int abilityNamePadding = 8;

                int abilitiesBaseLeftOffset = leftOffset+15;
                int abilitiesCenter = (int) (abilitiesBaseLeftOffset+(float)baseEnergyBarSize/2);
                // Centres the selected name on x = 40 + 100/2 = 90; a 6-character name is
                // estimated at 30 px, so it starts at 75.
                int centerOffsetByHalfWord = (int) (abilitiesBaseLeftOffset+(float)baseEnergyBarSize/2-(centerAbilityNamePxSize/2f));

                m_93236_(ms, minecraft.f_91062_, centerAbilityName, centerOffsetByHalfWord, abilityMinY, rgbToBigNumber(255, 255, 255, 255));// Selected ability
                // Ends 10 px (8 × 1.3, truncated) before the selected name; a 4-character
                // neighbour starts at 75 - 10 - 20 = 45.
                m_93236_(ms, minecraft.f_91062_, leftAbilityName, centerOffsetByHalfWord-(int) (abilityNamePadding*1.3f)-leftAbilityNamePxSize, abilityMinY, rgbToBigNumber(155, 155, 155, 255));// Previous ability
                // Starts 8 px after the selected name's estimated end, at 75 + 30 + 8 = 113 in the
                // same example.
                m_93236_(ms, minecraft.f_91062_, rightAbilityName, centerOffsetByHalfWord+centerAbilityNamePxSize+abilityNamePadding, abilityMinY, rgbToBigNumber(155, 155, 155, 255));// Next ability

            }
        }
    }
    /**
     * Packs the channels into one int as alpha, red, green, blue, from the high byte down; (115,
     * 120, 129, 160) gives 0xA0737881. An alpha of 128 or more makes the int negative without
     * changing its bits.
     */
    public static int rgbToBigNumber(int red, int green, int blue, int alpha) {
        // Clamp values to be in range 0-255
        red = Math.max(0, Math.min(255, red));
        green = Math.max(0, Math.min(255, green));
        blue = Math.max(0, Math.min(255, blue));
        alpha = Math.max(0, Math.min(255, alpha));

        // Shift and combine bits
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * Shortens non-negative counts with one decimal: 999 stays "999", 1234 becomes "1.2k" and
     * 2500000 becomes "2.5M"; a negative input throws IllegalArgumentException.
     */
    public static String abbreviate(int number) {
        if (number < 0) {
            throw new IllegalArgumentException("Input must be a non-negative integer.");
        }

        if (number < 1000) {
            return String.valueOf(number);
        }
        if (number < 1000000) {
            return String.format("%.1fk", (float) number / 1000.0);
        }
        if (number < 1000000000) {
            return String.format("%.1fM", (float) number / 1E06);
        }
        return String.format("%.1fB", (float) number / 1E09);
    }

}
