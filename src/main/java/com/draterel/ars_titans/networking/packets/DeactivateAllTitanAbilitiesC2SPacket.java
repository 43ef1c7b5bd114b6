/*
 * Asks the server to switch off every ability of one titan, named by its UUID in text form. encode
 * and the buffer constructor move only that string. handle runs the lookup on the main thread in
 * the sender's level, disables the abilities only when the entity found is the sender's Titan, and
 * otherwise sends the player an error message.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.entity.custom.Titan;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class DeactivateAllTitanAbilitiesC2SPacket {
    public String titanUUID;
    int testValue;

    public DeactivateAllTitanAbilitiesC2SPacket(String titanUUIDString) {
        this.titanUUID = titanUUIDString;
    }

    public DeactivateAllTitanAbilitiesC2SPacket(FriendlyByteBuf buf) {
        this.titanUUID = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(titanUUID);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sending player there is no level to search and no one to message, so the
            // work stops here.
            if(player == null) {
                return;
            }
            ServerLevel level = player.m_9236_();

            // Stays null when the string is not a UUID or when no entity with that UUID is found
            // in the sender's level; null fails the instanceof test below, so both cases end in
            // the error message.
            Entity titanEnt = null;
            try {
                titanEnt = level.m_8791_(UUID.fromString(titanUUID));
            } catch (IllegalArgumentException e) {
                // Not a valid UUID, no titan to look up
            }

            // Only the sender's own titan; any other counts as not found.
            if(titanEnt instanceof Titan && ((Titan) titanEnt).m_21826_() == player) {
                Titan titan = (Titan) titanEnt;
                titan.disableAllTitanAbilities();
            }
            else {
                player.m_213846_(Component.m_237113_("Could not find titan to disable abilities"));
            }

        });
        return true;
    }


}
