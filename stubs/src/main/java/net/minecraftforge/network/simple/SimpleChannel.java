// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.*;
import java.util.function.*;

/**
 * Delivers in-process at once: the encoder writes the packet (after its index byte) into a fresh
 * FriendlyByteBuf, the receiving side reads the index, decodes a new message from the bytes and hands
 * it to the handler with a NetworkEvent.Context. Errors on the receiving side are logged, not thrown.
 */
public class SimpleChannel {
    private record Handler<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, NetworkDirection direction) {}

    private final ResourceLocation name;
    private final Map<Integer, Handler<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Handler<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        add(new Handler<>(index, type, encoder, decoder, consumer, null));
    }

    private void add(Handler<?> h) {
        byIndex.put(h.index, h);
        byType.put(h.type, h);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Client to server: the handler's context names the server player of the local client as sender. */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        MinecraftServer server = mc.getSingleplayerServer();
        LocalPlayer local = mc.f_91074_;
        ServerPlayer sender = null;
        if (server != null) {
            for (ServerPlayer p : server.getPlayers())
                if (local == null || p.m_20148_().equals(local.m_20148_())) { sender = p; break; }
        }
        // Delivery happens inside this call. With no integrated server, the message is still
        // handled in this process with a null sender, where Forge would send it over the
        // connection to the remote server.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        for (ServerPlayer p : target.players())
            if (p != null && local != null && p.m_20148_().equals(local.m_20148_())) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        // A message class that was never registered fails here with a NullPointerException, where
        // Forge logs an error and throws IllegalArgumentException.
        Handler<M> out = (Handler<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(out.index);
        if (out.encoder != null) out.encoder.accept(message, buf);
        receive(buf, direction, sender);
    }

    private void receive(FriendlyByteBuf buf, NetworkDirection direction, ServerPlayer sender) {
        int index = buf.readByte() & 0xFF;
        Handler<?> h = byIndex.get(index);
        if (h.direction != null && h.direction != direction) {
            System.err.println(name + ": " + h.type.getSimpleName() + " is not meant to go " + direction + "; dropped");
            return;
        }
        handle(h, buf, new NetworkEvent.Context(sender));
    }

    private <M> void handle(Handler<M> h, FriendlyByteBuf buf, NetworkEvent.Context context) {
        try {
            M decoded = h.decoder == null ? null : h.decoder.apply(buf);
            if (h.consumer != null) h.consumer.accept(decoded, () -> context);
        } catch (Throwable t) {
            System.err.println(name + ": handling " + h.type.getSimpleName() + " failed: " + t);
            t.printStackTrace();
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs as enqueued main-thread work; the packet counts as handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                // The handler runs at once, inside the sender's call, where Forge queues it to run
                // later on the receiving side's main thread.
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            channel.add(new Handler<>(id, type, encoder, decoder, consumer, direction));
        }
    }
}
