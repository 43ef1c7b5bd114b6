/*
 * Declares the named keyboard controls for titan actions and a wand screen, each as a Forge key
 * mapping grouped under one controls category. Every mapping pairs one of the string constants
 * with a default key and the in-game conflict context.
 */
package com.draterel.ars_titans.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyBinding {
    /**
     * The category string groups all five mappings together in the controls screen.
     */
    public static final String KEY_CATEGORY_ARS_TITANS = "key.category.ars_titans.ars_titans";
    /**
     * These strings name the mappings; Minecraft also uses a mapping's name as its translation key
     * and to store the player's rebinding, so renaming one resets that saved binding.
     */
    public static final String KEY_TELEPORT_TITAN = "key.ars_titans.teleport_titan";
    public static final String KEY_CHANGE_TITAN_FLYING_MODE = "key.ars_titans.change_titan_flying_mode";
    public static final String KEY_TITAN_FLY_DESCENT = "key.ars_titans.titan_fly_descent";
    public static final String KEY_TITAN_RECALL = "key.ars_titans.titan_recall";
    public static final String KEY_OPEN_WAND_SCREEN = "key.ars_titans.open_wand_screen";

    /**
     * IN_GAME limits the mapping to play with no screen open; KEYSYM with KEY_C gives C as the
     * rebindable default.
     */
    public static final KeyMapping TELEPORT_TITAN_TO_OWNER_KEY = new KeyMapping(KEY_TELEPORT_TITAN, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, InputConstants.KEY_C, KEY_CATEGORY_ARS_TITANS);
    public static final KeyMapping OPEN_WAND_SCREEN_KEY = new KeyMapping(KEY_OPEN_WAND_SCREEN, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, InputConstants.KEY_Y, KEY_CATEGORY_ARS_TITANS);
    public static final KeyMapping CHANGE_TITAN_FLYING_MODE_KEY = new KeyMapping(KEY_CHANGE_TITAN_FLYING_MODE, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, InputConstants.KEY_F, KEY_CATEGORY_ARS_TITANS);
    public static final KeyMapping TITAN_FLY_DESCENT_KEY = new KeyMapping(KEY_TITAN_FLY_DESCENT, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, InputConstants.KEY_X, KEY_CATEGORY_ARS_TITANS);
    public static final KeyMapping TITAN_RECALL_KEY = new KeyMapping(KEY_TITAN_RECALL, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, InputConstants.KEY_R, KEY_CATEGORY_ARS_TITANS);

}
