// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel level;
    public Options f_91066_;
    public final Font f_91062_;
    public Screen f_91080_;
    private final Window window;
    /** Every system message a player was sent, in order. */
    public final List<Component> chat = new ArrayList<>();
    /** The integrated server this client plays on. */
    private MinecraftServer server;

    private Minecraft() {
        instance = this;
        window = new Window(427, 240);
        f_91062_ = new Font();
        f_91066_ = new Options();
    }

    /** The one client of this JVM, made on first use. */
    public static Minecraft m_91087_() {
        if (instance == null) new Minecraft();
        return instance;
    }

    public Window m_91268_() { return window; }

    public MinecraftServer getSingleplayerServer() { return server; }

    /** Host-internal: joins a world (or leaves it with nulls). */
    public void setWorld(MinecraftServer server, ClientLevel level, LocalPlayer player) {
        if (f_91080_ != null) m_91152_(null);
        this.server = server;
        this.level = level;
        this.f_91074_ = player;
    }

    public void m_91152_(Screen newScreen) {
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = newScreen;
        if (newScreen != null) {
            for (KeyMapping k : KeyMapping.ALL.values()) { k.setDown(false); while (k.m_90859_()) { } }
            newScreen.init(this, window.getGuiScaledWidth(), window.m_85446_());
        }
    }

    /** One client tick: mirror the server level, tick client entities, tick the screen. */
    public void tick() {
        if (level != null && server != null) {
            level.mirror(server.getLevel(level.m_46472_()), f_91074_);
            level.tickEntities();
        }
        if (f_91080_ != null) f_91080_.m_86600_();
    }
}
