// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.server;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    /** A fresh flat world with the overworld, the nether and the end. */
    public MinecraftServer() { this(null); }

    /** A server for a saved world (from {@link #save()}), or a fresh one when save is null. */
    public MinecraftServer(CompoundTag save) {
        CompoundTag saved = save == null ? new CompoundTag() : save.m_128469_("levels");
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            String name = key.m_135782_().toString();
            CompoundTag lt = saved.m_128469_(name);
            ServerLevel level = new ServerLevel(this, key, lt.m_128469_("data"));
            if (saved.m_128441_(name)) level.load(lt);
            levels.put(key, level);
        }
    }

    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public Collection<ServerLevel> getAllLevels() { return levels.values(); }

    public List<ServerPlayer> getPlayers() { return players; }

    /** Puts a player into the server and its level. */
    public void addPlayer(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
    }

    /** Takes a player out (logout, or replaced on respawn). */
    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    /** One server tick: ServerTickEvent START, every level ticks its entities, ServerTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels.values()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** The whole world as NBT: every level (changed blocks, entities, forced chunks, saved data) and every player. */
    public CompoundTag save() {
        CompoundTag root = new CompoundTag();
        CompoundTag lv = new CompoundTag();
        for (ServerLevel level : levels.values()) lv.m_128365_(level.m_46472_().m_135782_().toString(), level.save());
        root.m_128365_("levels", lv);
        ListTag ps = new ListTag();
        for (ServerPlayer p : players) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("Name", p.getScoreboardName());
            t.m_128359_("UUID", p.m_20148_().toString());
            t.m_128359_("Dimension", p.m_9236_().m_46472_().m_135782_().toString());
            t.m_128365_("data", p.m_20240_(new CompoundTag()));
            ps.add(t);
        }
        root.m_128365_("players", ps);
        return root;
    }

    public static ListTag savedPlayers(CompoundTag save) { return save.getList("players", Tag.TAG_COMPOUND); }
}
