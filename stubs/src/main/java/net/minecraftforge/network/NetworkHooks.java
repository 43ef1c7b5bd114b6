// Stand-in for net.minecraftforge.network.NetworkHooks (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class NetworkHooks {
    private static int lastContainerId;
    private static final Map<AbstractContainerMenu, Screen> SCREENS = new IdentityHashMap<>();

    /**
     * Server: closes the open menu, makes the provider's menu with a new container id and sets it as the
     * player's containerMenu. Client (the player's own): builds the same menu through the MenuType's factory
     * from the bytes extraDataWriter wrote, opens the screen registered for the type, and links the two
     * menus so the server's broadcastChanges reaches the client's copy.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_19853_.f_46443_) return;
        if (player.containerMenu != null) {
            player.containerMenu.removed(player);
            player.containerMenu = null;
        }
        lastContainerId = lastContainerId % 100 + 1;
        int id = lastContainerId;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        openOnClient(player, menu, id, provider.m_5446_(), extraData);
    }

    private static void openOnClient(ServerPlayer player, AbstractContainerMenu serverMenu, int id, Component title, FriendlyByteBuf extraData) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc.f_91074_;
        if (local == null || !local.m_20148_().equals(player.m_20148_())) return;
        MenuType<?> type = serverMenu.getType();
        try {
            AbstractContainerMenu clientMenu = type.create(id, local.getInventory(), extraData);
            serverMenu.remoteMenu = clientMenu;
            serverMenu.remotePlayer = local;
            clientMenu.serverMenu = serverMenu;
            clientMenu.serverPlayer = player;
            serverMenu.broadcastChanges();
            local.containerMenu = clientMenu;
            Screen screen = MenuScreens.create(type, clientMenu, local.getInventory(), title);
            if (screen == null) local.containerMenu = null;
            else SCREENS.put(clientMenu, screen);
        } catch (Throwable t) {
            System.err.println("The client could not open the screen of menu " + type + ": " + t);
            t.printStackTrace();
        }
    }

    /** Host-internal: a menu was closed on one side; its linked copy closes on the other (as the close packets do), with the screen. */
    public static void closeLinked(AbstractContainerMenu menu) {
        boolean isServer = menu.remoteMenu != null;
        AbstractContainerMenu other = isServer ? menu.remoteMenu : menu.serverMenu;
        Player otherPlayer = isServer ? menu.remotePlayer : menu.serverPlayer;
        menu.remoteMenu = menu.serverMenu = null;
        menu.remotePlayer = menu.serverPlayer = null;
        if (other == null || otherPlayer == null) return;
        other.remoteMenu = other.serverMenu = null;
        other.remotePlayer = other.serverPlayer = null;
        if (otherPlayer.containerMenu == other) otherPlayer.closeContainer();
        Minecraft mc = Minecraft.m_91087_();
        Screen screen = SCREENS.remove(isServer ? other : menu);
        if (isServer && screen != null && mc.f_91080_ == screen) mc.m_91152_(null);
    }
}
