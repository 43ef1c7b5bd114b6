/*
 * Applies a server-sent titan owner update on the client by passing the packet's titan data to
 * ClientTitanOwnerCapability.syncTitanData, then marks the packet handled.
 */
package com.draterel.ars_titans.networking.packets.client;

import com.draterel.ars_titans.capability.ClientTitanOwnerCapability;
import com.draterel.ars_titans.networking.packets.UpdateClientTitanOwnerCapabilityS2CPacket;

import net.minecraftforge.network.NetworkEvent;

public class UpdateClientTitanOwnerCapabilityS2CPacketHandler
{
    public static void handlePacket(UpdateClientTitanOwnerCapabilityS2CPacket msg, NetworkEvent.Context context)
    {
        ClientTitanOwnerCapability.syncTitanData(msg.titanData);
        context.setPacketHandled(true);
    }
}
