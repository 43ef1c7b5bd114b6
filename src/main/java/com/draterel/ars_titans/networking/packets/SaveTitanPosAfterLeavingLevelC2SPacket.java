/*
 * A client-to-server signal with no payload. The handler runs on the server thread and looks up
 * the sender's TitanOwnerCapability. For each of the three titan types, it asks the titan entity
 * still set on that record to update its tracked position.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapabilityProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Records where the sender's summoned titans are in TitansPositionTracker, so they can be found
 * again by their last known position.
 */
public class SaveTitanPosAfterLeavingLevelC2SPacket {

    public SaveTitanPosAfterLeavingLevelC2SPacket() {
    }

    public SaveTitanPosAfterLeavingLevelC2SPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {

            // Server code only
            ServerPlayer player = context.getSender();

            if(player != null) {
                player
                        .getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER)
                        .ifPresent(capability -> {
                            // Walks the three type keys the capability uses; a record whose titan
                            // field is null, because that titan is not summoned, is skipped.
                            for (String titanType : new String[]{"Air", "Earth", "Ice"}) {
                                TitanOwnerCapability.TitanData titanData = capability.getTitanDataByType(titanType);
                                if(titanData.titan != null) {
                                    titanData.titan.updateTitanPositionTracker();
                                }
                            }
                        });
            }

        });
        return true;
    }
}
