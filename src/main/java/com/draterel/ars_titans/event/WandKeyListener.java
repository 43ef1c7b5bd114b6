package com.draterel.ars_titans.event;

import com.draterel.ars_titans.capability.ClientTitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.item.wands.TitanWand;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.OpenTitanWandScreenC2SPacket;
import com.draterel.ars_titans.networking.packets.SelectTitanAbilityC2SPacket;
import com.draterel.ars_titans.networking.packets.TeleportTitanToOwnerC2SPacket;
import com.draterel.ars_titans.networking.packets.WandRecallOrCreateTitanC2SPacket;
import com.draterel.ars_titans.util.KeyBinding;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Sneak-scrolling changes the selected ability, and the wand keys send their packets, only while a
 * TitanWand is in the main hand.
 */
public class WandKeyListener {

    // handles mouse scrolling while sneaking to change the selected ability
    // scrolling up selects the ability before the selected one, stopping at the first
    // scrolling down selects the ability after the selected one, stopping at the last
    @SubscribeEvent
    public void onMouseScrolled(InputEvent.MouseScrollingEvent event) {

        Player clientPlayer = Minecraft.m_91087_().f_91074_;

        if (clientPlayer == null)
            return;

        if (clientPlayer.m_6144_()) {

            // gets the item held in the main hand
            ItemStack wand = clientPlayer.m_21120_(InteractionHand.MAIN_HAND);

            // The off hand is never checked, so a wand held there does not capture scrolling.
            if (wand.m_41720_() instanceof TitanWand titanWand) {

                // cancels scrolling event, so hotbar slot is not changed
                event.setCanceled(true);

                // gets the titanData attached to this wand's titan type
                TitanOwnerCapability.TitanData titanData = ClientTitanOwnerCapability.getTitanDataByType(titanWand.titanType);

                // The scroll was already cancelled, so a wand with no titan data, no titan or no
                // abilities still blocks the hotbar change.
                if (titanData == null)

                    return;

                // gets the titan entity linked to this wand

                Titan titan = titanData.titan;

                if (titan == null)

                    return;

                // Needed because the later get(index) starts at 0 and would throw on an empty
                // list.
                if (titan.availableAbilities.isEmpty())

                    return;

                // index relative to the selected ability, the first ability if none is selected

                int index = 0;

                // scrolled up
                if (event.getScrollDelta() > 0) {

                    if (titan.getSelectedAbilityName() != null && !titan.getSelectedAbilityName().isEmpty()) {

                        // finds the selected index, if none found defaults to 0
                        int counter = 0;

                        for (TitanAbility ability : titan.availableAbilities) {

                            if (ability.name.equals(titan.getSelectedAbilityName())) {

                                index = counter;
                                break;
                            }

                            counter++;
                        }

                        // if selected ability was not leftmost on hotbar, traverse index down once
                        if (index > 0)

                            index--;
                    }
                }
                // scrolled down
                else if (titan.getSelectedAbilityName() != null && !titan.getSelectedAbilityName().isEmpty()) {

                    // finds the selected index, if none found defaults to 0
                    int counter = 0;

                    // This branch runs for any scroll delta not above 0, so a delta of exactly 0
                    // also moves the selection down.
                    for (TitanAbility ability : titan.availableAbilities) {

                        if (ability.name.equals(titan.getSelectedAbilityName())) {

                            index = counter;
                            break;
                        }

                        counter++;
                    }

                    // if selected ability was not rightmost on hotbar, traverse index up once
                    if (index < titan.availableAbilities.size() - 1)

                        index++;
                }

                // Index stays within 0..size-1: it starts at 0, drops only when above 0 and rises
                // only when below size-1. With abilities [a, b, c] and b selected, up gives a and
                // down gives c; with c selected, down stays on c. An unknown selected name leaves
                // index 0, so up picks a and down picks b.
                String abilityName = titan.availableAbilities.get(index).name;

                ModMessages.sendToServer( new SelectTitanAbilityC2SPacket(abilityName) );
            }
        }
    }

    @SubscribeEvent
    public void onKeyPressed(InputEvent.Key event) {

        Player clientPlayer = Minecraft.m_91087_().f_91074_;

        ItemStack wand = null;

        if (clientPlayer != null)

            wand = clientPlayer.m_21120_(InteractionHand.MAIN_HAND);

        // Covers both a missing player and a main-hand item that is not a TitanWand.
        if (wand == null || !(wand.m_41720_() instanceof TitanWand))

            return;

        // These checks are independent and ignore which key fired the event, so one event can send
        // several packets.
        if (KeyBinding.TITAN_RECALL_KEY.m_90859_()) {

            ModMessages.sendToServer(new WandRecallOrCreateTitanC2SPacket());
        }

        if (KeyBinding.TELEPORT_TITAN_TO_OWNER_KEY.m_90859_()) {

            ModMessages.sendToServer(new TeleportTitanToOwnerC2SPacket());
        }

        if (KeyBinding.OPEN_WAND_SCREEN_KEY.m_90859_()) {

            ModMessages.sendToServer(new OpenTitanWandScreenC2SPacket());
        }
    }
}
