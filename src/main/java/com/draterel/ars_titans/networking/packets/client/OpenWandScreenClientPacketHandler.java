/*
 * Client-side handler for the open-wand-screen packet. It builds an ArsTitansWandScreen from the
 * packet's selected ability name and ability list, passes it to the client, and marks the packet
 * handled.
 */
package com.draterel.ars_titans.networking.packets.client;

import com.draterel.ars_titans.gui.ArsTitansWandScreen;
import com.draterel.ars_titans.networking.packets.OpenWandScreenS2CPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class OpenWandScreenClientPacketHandler
{
    public static void handlePacket(OpenWandScreenS2CPacket msg, NetworkEvent.Context context)
    {
        System.out.println("Client received message :)");
        // The title is a fixed literal; only the selected ability and the ability list come from
        // the packet.
        Minecraft.m_91087_().m_91152_(new ArsTitansWandScreen(Component.m_237113_("My Test screen yay :D"), msg.selectedAbilityName, msg.titanAbilities));
        context.setPacketHandled(true);
    }
}
