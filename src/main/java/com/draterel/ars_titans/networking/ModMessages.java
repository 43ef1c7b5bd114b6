/*
 * Owns the mod's single SimpleChannel: register builds it and gives each packet type an id in call
 * order, and the two send helpers route messages through it. register must run before sendToServer
 * or sendToPlayer, because both use INSTANCE, which is null until then. Nine client-to-server
 * packets are bound with messageBuilder, with handlers run on the main thread. The two
 * server-to-client packets use registerMessage.
 */
package com.draterel.ars_titans.networking;

import com.draterel.ars_titans.networking.packets.ControlTitanC2SPacket;
import com.draterel.ars_titans.networking.packets.DeactivateAllTitanAbilitiesC2SPacket;
import com.draterel.ars_titans.networking.packets.ExampleC2SPacket;
import com.draterel.ars_titans.networking.packets.OpenTitanWandScreenC2SPacket;
import com.draterel.ars_titans.networking.packets.OpenWandScreenS2CPacket;
import com.draterel.ars_titans.networking.packets.SaveTitanPosAfterLeavingLevelC2SPacket;
import com.draterel.ars_titans.networking.packets.SelectTitanAbilityC2SPacket;
import com.draterel.ars_titans.networking.packets.TeleportTitanToOwnerC2SPacket;
import com.draterel.ars_titans.networking.packets.UpdateClientTitanOwnerCapabilityS2CPacket;
import com.draterel.ars_titans.networking.packets.UpdateTitanAbilitiesC2SPacket;
import com.draterel.ars_titans.networking.packets.WandRecallOrCreateTitanC2SPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Null until register assigns it.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Ids are handed out in registration order, so both sides must register in the same order.
     * ExampleC2SPacket gets 0 and DeactivateAllTitanAbilitiesC2SPacket gets 10, and a second
     * register call would continue from 11.
     */
    private static int packetId = 0;
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // The protocol version is 1.0, but both accept predicates return true, so any version
        // string is accepted on either side.
        SimpleChannel net = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("ars_titans", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // Assigned before any message is added, because the two registerMessage calls below go
        // through INSTANCE, which is the same channel as net.
        INSTANCE = net;

        // The decoder is the buffer-reading constructor and the encoder writes the fields back
        // out. consumerMainThread runs handle on the main thread rather than on the network
        // thread.
        net.messageBuilder(ExampleC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ExampleC2SPacket::new)
                .encoder(ExampleC2SPacket::toBytes)
                .consumerMainThread(ExampleC2SPacket::handle)
                .add();

        net.messageBuilder(ControlTitanC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ControlTitanC2SPacket::new)
                .encoder(ControlTitanC2SPacket::encode)
                .consumerMainThread(ControlTitanC2SPacket::handle)
                .add();

        net.messageBuilder(TeleportTitanToOwnerC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(TeleportTitanToOwnerC2SPacket::new)
                .encoder(TeleportTitanToOwnerC2SPacket::encode)
                .consumerMainThread(TeleportTitanToOwnerC2SPacket::handle)
                .add();

        net.messageBuilder(WandRecallOrCreateTitanC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(WandRecallOrCreateTitanC2SPacket::new)
                .encoder(WandRecallOrCreateTitanC2SPacket::encode)
                .consumerMainThread(WandRecallOrCreateTitanC2SPacket::handle)
                .add();

        net.messageBuilder(OpenTitanWandScreenC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(OpenTitanWandScreenC2SPacket::new)
                .encoder(OpenTitanWandScreenC2SPacket::encode)
                .consumerMainThread(OpenTitanWandScreenC2SPacket::handle)
                .add();

        net.messageBuilder(SaveTitanPosAfterLeavingLevelC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(SaveTitanPosAfterLeavingLevelC2SPacket::new)
                .encoder(SaveTitanPosAfterLeavingLevelC2SPacket::encode)
                .consumerMainThread(SaveTitanPosAfterLeavingLevelC2SPacket::handle)
                .add();

        // registerMessage is given no direction, so these packets are accepted either way. Their
        // handle methods receive the network context directly, with no main-thread scheduling
        // added here.
        INSTANCE.registerMessage(id(), OpenWandScreenS2CPacket.class, OpenWandScreenS2CPacket::encode, OpenWandScreenS2CPacket::new, OpenWandScreenS2CPacket::handle);
        INSTANCE.registerMessage(id(), UpdateClientTitanOwnerCapabilityS2CPacket.class, UpdateClientTitanOwnerCapabilityS2CPacket::encode, UpdateClientTitanOwnerCapabilityS2CPacket::new, UpdateClientTitanOwnerCapabilityS2CPacket::handle);

        // Registered after the two server-to-client packets, so it takes id 8. Moving any
        // registration shifts the ids of every later one.
        net.messageBuilder(UpdateTitanAbilitiesC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UpdateTitanAbilitiesC2SPacket::new)
                .encoder(UpdateTitanAbilitiesC2SPacket::encode)
                .consumerMainThread(UpdateTitanAbilitiesC2SPacket::handle)
                .add();

        net.messageBuilder(SelectTitanAbilityC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(SelectTitanAbilityC2SPacket::new)
                .encoder(SelectTitanAbilityC2SPacket::encode)
                .consumerMainThread(SelectTitanAbilityC2SPacket::handle)
                .add();

        net.messageBuilder(DeactivateAllTitanAbilitiesC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(DeactivateAllTitanAbilitiesC2SPacket::new)
                .encoder(DeactivateAllTitanAbilitiesC2SPacket::encode)
                .consumerMainThread(DeactivateAllTitanAbilitiesC2SPacket::handle)
                .add();

    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * PacketDistributor.PLAYER addresses exactly one connection, the one of the player given.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
