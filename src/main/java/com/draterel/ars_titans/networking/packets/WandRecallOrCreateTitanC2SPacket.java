/*
 * A client-to-server request with no payload. On the server thread it passes the sender, the
 * sender's m_9236_() and the main-hand stack to the held TitanWand's createOrRecallTitan, which
 * chooses between summoning and recalling.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.item.wands.TitanWand;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class WandRecallOrCreateTitanC2SPacket {

    public WandRecallOrCreateTitanC2SPacket() {
    }

    public WandRecallOrCreateTitanC2SPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {

            // Server code only
            ServerPlayer player = context.getSender();

            // A message without a sending player has nothing to act on and is skipped.
            if(player != null) {
                // Only the main hand is checked; a wand in the off hand is ignored.
                ItemStack wand = player.m_21120_(InteractionHand.MAIN_HAND);
                // Summons or recalls the titan of the held wand's type
                if(wand.m_41720_() instanceof TitanWand) {
                    ((TitanWand) wand.m_41720_()).createOrRecallTitan(player, player.m_9236_(), wand);
                }
            }

        });
        return true;
    }
}
