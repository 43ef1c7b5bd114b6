/*
 * A client-to-server request with no payload that brings the sender's titan to them. The server
 * reads the TitanWand in the main hand and takes its titanType. It looks up that record in the
 * sender's TitanOwnerCapability and calls teleportToOwner on the titan stored there. Holding
 * anything else, or lacking the capability, does nothing.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.capability.TitanOwnerCapabilityProvider;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.item.wands.TitanWand;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class TeleportTitanToOwnerC2SPacket {

    public TeleportTitanToOwnerC2SPacket() {
    }

    public TeleportTitanToOwnerC2SPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {

            // Server code only
            ServerPlayer player = context.getSender();

            if(player != null) {
                ItemStack wand = player.m_21120_(InteractionHand.MAIN_HAND);
                // Only the main hand counts, so a wand held in the off hand never triggers a
                // teleport.
                if(wand.m_41720_() instanceof TitanWand) {

                    // Get capability
                    player
                            .getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER)
                            .ifPresent(capability -> {
                                // The wand in hand picks which of the player's titans moves, e.g.
                                // a wand whose titanType is "Ice" teleports only the Ice record's
                                // titan.
                                Titan targetTitan = capability.getTitanDataByType(((TitanWand) wand.m_41720_()).titanType).titan;
                                // Nothing to teleport while the titan is not summoned
                                if(targetTitan != null) {
                                    targetTitan.teleportToOwner();
                                }
                            });
                }
            }

        });
        return true;
    }
}
