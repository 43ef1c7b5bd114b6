// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    /**
     * A fixed distance, where Minecraft takes the view distance from the server's settings.
     */
    public static final int VIEW_DISTANCE = 8;
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Set<Long> forcedChunks = new HashSet<>();
    /** Entities saved away with their chunk: chunk key -> their saves. */
    private final Map<Long, List<CompoundTag>> unloaded = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, CompoundTag dataStore) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataStore);
    }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities) if (!e.m_213877_() && e.m_20148_().equals(uuid)) return e;
        return null;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    // ---- chunks ----
    public static long chunkKey(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    /**
     * Only the set changes here; Minecraft also adds or removes a chunk ticket, which loads or
     * releases the chunk.
     */
    public boolean m_8602_(int chunkX, int chunkZ, boolean forced) {
        return forced ? forcedChunks.add(chunkKey(chunkX, chunkZ)) : forcedChunks.remove(chunkKey(chunkX, chunkZ));
    }

    /**
     * These keys hold x in the high 32 bits and z in the low, the reverse of Minecraft's
     * ChunkPos.asLong, so ChunkPos reads them with x and z swapped.
     */
    public Set<Long> getForcedChunks() { return forcedChunks; }

    @Override
    public boolean isChunkLoaded(int cx, int cz) {
        if (forcedChunks.contains(chunkKey(cx, cz))) return true;
        for (ServerPlayer p : players()) {
            int px = (int) Math.floor(p.m_20185_()) >> 4, pz = (int) Math.floor(p.m_20189_()) >> 4;
            if (Math.abs(px - cx) <= VIEW_DISTANCE && Math.abs(pz - cz) <= VIEW_DISTANCE) return true;
        }
        return false;
    }

    static int chunkOf(double coord) { return (int) Math.floor(coord) >> 4; }

    /** Saves entities in unloaded chunks away and brings back those whose chunk is loaded again. */
    public void updateChunks() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_() || e instanceof Player || e.m_20202_() != null) continue;
            int cx = chunkOf(e.m_20185_()), cz = chunkOf(e.m_20189_());
            if (isChunkLoaded(cx, cz)) continue;
            List<Entity> all = new ArrayList<>();
            collect(e, all);
            for (Entity u : all) {
                CompoundTag tag = saveEntity(u);
                u.stopRiding();
                u.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK);
                forget(u);
                if (tag != null) unloaded.computeIfAbsent(chunkKey(cx, cz), k -> new ArrayList<>()).add(tag);
            }
        }
        for (Long key : new ArrayList<>(unloaded.keySet())) {
            if (!isChunkLoaded((int) (key >> 32), (int) (long) key)) continue;
            for (CompoundTag tag : unloaded.remove(key)) loadEntity(tag);
        }
    }

    private static void collect(Entity e, List<Entity> out) {
        out.add(e);
        for (Entity p : e.getPassengers()) if (!(p instanceof Player)) collect(p, out);
    }

    /** The entity's save with its type id (Minecraft's format), or null for types that do not save. */
    public static CompoundTag saveEntity(Entity e) {
        if (!e.getType().canSerialize()) return null;
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", EntityType.getKey(e.getType()).toString());
        return e.m_20240_(tag);
    }

    /** Makes the entity of a saved tag in this level and adds it. */
    public Entity loadEntity(CompoundTag tag) {
        Entity e = EntityType.create(tag, this).orElse(null);
        if (e != null) m_7967_(e);
        return e;
    }

    public void tick() {
        updateChunks();
        tickEntities();
    }

    // ---- saving ----
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("dimension", dimension.m_135782_().toString());
        tag.m_128356_("time", gameTime);
        ListTag list = new ListTag();
        for (Entity e : entities) {
            if (e.m_213877_() || e instanceof Player) continue;
            CompoundTag t = saveEntity(e);
            if (t != null) list.add(t);
        }
        for (List<CompoundTag> l : unloaded.values()) list.addAll(l);
        tag.m_128365_("entities", list);
        ListTag bl = new ListTag();
        for (Map.Entry<Long, BlockState> b : blocks.entrySet()) {
            CompoundTag t = new CompoundTag();
            t.m_128356_("pos", b.getKey());
            t.m_128359_("block", b.getValue().getBlock().getName().toString());
            bl.add(t);
        }
        tag.m_128365_("blocks", bl);
        long[] forced = new long[forcedChunks.size()];
        int i = 0;
        for (long k : forcedChunks) forced[i++] = k;
        tag.putLongArray("forced", forced);
        tag.m_128365_("data", dataStorage.save().copy());
        return tag;
    }

    /** Fills this (new) level from a save: time, forced chunks; entities go to their chunks and load when those are loaded. */
    public void load(CompoundTag tag) {
        gameTime = tag.m_128454_("time");
        for (long k : tag.getLongArray("forced")) forcedChunks.add(k);
        ListTag bl = tag.getList("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < bl.size(); i++) {
            Block b = Blocks.byName(new ResourceLocation(bl.getCompound(i).m_128461_("block")));
            if (b != null) blocks.put(bl.getCompound(i).m_128454_("pos"), b.m_49966_());
        }
        ListTag list = tag.getList("entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            ListTag pos = t.getList("Pos", Tag.TAG_DOUBLE);
            long key = chunkKey(chunkOf(pos.getDouble(0)), chunkOf(pos.getDouble(2)));
            unloaded.computeIfAbsent(key, k -> new ArrayList<>()).add(t);
        }
    }
}
