// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
    }

    @Override
    public ServerLevel m_9236_() { return (ServerLevel) f_19853_; }

    public MinecraftServer getServer() { return server; }

    /** Respawn copy (PlayerList.respawn): everything when keepEverything (leaving the End), else only Forge's persisted data. */
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        if (keepEverything) {
            getInventory().replaceWith(old.getInventory());
            m_21153_(old.m_21223_());
        }
        if (old.getPersistentData().m_128441_("PlayerPersisted"))
            getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").copy());
    }
}
