/*
 * Carries no data: both constructors and toBytes read and write nothing. Handling only prints a
 * line from the server's work queue and returns true to mark the message handled.
 */
package com.draterel.ars_titans.networking.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ExampleC2SPacket {

    public ExampleC2SPacket() {
    }

    public ExampleC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {

            // Server code only
            System.out.println("Received example packet");

        });
        return true;
    }
}
