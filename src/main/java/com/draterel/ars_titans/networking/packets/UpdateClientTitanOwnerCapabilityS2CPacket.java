/*
 * Copies one TitanData entry of the owner capability to the client as a single NBT compound.
 * encode writes titanData.serializeAsNbt(), and the buffer constructor rebuilds it with
 * TitanData.createFromNbt. handle passes the packet to
 * UpdateClientTitanOwnerCapabilityS2CPacketHandler, and only on the client.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.networking.packets.client.UpdateClientTitanOwnerCapabilityS2CPacketHandler;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class UpdateClientTitanOwnerCapabilityS2CPacket {
    public TitanOwnerCapability.TitanData titanData;

    public UpdateClientTitanOwnerCapabilityS2CPacket(TitanOwnerCapability.TitanData titanData){
        this.titanData = titanData;
    }

    public void encode(FriendlyByteBuf buf){
        // Encode titan owner capability
        buf.m_130079_(titanData.serializeAsNbt());
    }

    public UpdateClientTitanOwnerCapabilityS2CPacket(FriendlyByteBuf buf){
        // Decode titan owner capability
        CompoundTag titanDataNbt = buf.m_130260_();
        // When the compound is null or the m_128456_ check holds, createFromNbt is skipped and
        // titanData stays null, so the client handler can receive a packet with no data.
        if(titanDataNbt != null && !titanDataNbt.m_128456_()) {
            this.titanData = TitanOwnerCapability.TitanData.createFromNbt(titanDataNbt);
        } else {
            System.out.println("Could not code TitanData nbt");
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier){
        NetworkEvent.Context context = supplier.get();

        // The nested supplier given to DistExecutor means the client handler class is only reached
        // when running on the client.
        context.enqueueWork(() -> {

            // Client code only
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> UpdateClientTitanOwnerCapabilityS2CPacketHandler.handlePacket(this, context));

        });

        return true;
    }
}
