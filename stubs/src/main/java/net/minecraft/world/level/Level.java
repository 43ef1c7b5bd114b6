// Stand-in for net.minecraft.world.level.Level (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation(name));
    }

    public final boolean f_46443_;
    public final RandomSource random = RandomSource.m_216327_();
    protected final ResourceKey<Level> dimension;
    /** Blocks that differ from the flat world, keyed by packed position. A client level shares its server level's map. */
    protected Map<Long, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<Integer, Entity> byId = new HashMap<>();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public long getGameTime() { return gameTime; }

    public RandomSource getRandom() { return random; }

    // ---- blocks: flat world, y=-1 grass, -2..-4 dirt, -5..-60 stone, air elsewhere ----
    public static long pack(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockState flatState(int y) {
        if (y == -1) return Blocks.f_50440_.m_49966_();
        if (y <= -2 && y >= -4) return Blocks.f_50493_.m_49966_();
        if (y <= -5 && y >= -60) return Blocks.f_50069_.m_49966_();
        return Blocks.AIR.m_49966_();
    }

    public BlockState getBlockState(int x, int y, int z) {
        BlockState s = blocks.get(pack(x, y, z));
        return s != null ? s : flatState(y);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /**
     * The flags are ignored: no neighbour updates, no height check and no chunk. Each block has a
     * single state, so the identity test alone decides whether anything changes.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_8055_(pos) == state) return false;
        blocks.put(pack(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
        return true;
    }

    /**
     * The drop is the block's own item at the block centre, not a loot table roll, and no break
     * particles or sound event are sent as in Minecraft.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            ItemStack stack = new ItemStack(state.getBlock().asItem());
            if (!stack.m_41619_()) {
                ItemEntity item = new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
                m_7967_(item);
            }
        }
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    public Map<Long, BlockState> getChangedBlocks() { return blocks; }

    // ---- ray cast through full block boxes (voxel walk) ----
    @Override
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        if (!getBlockState(x, y, z).m_60795_())
            return new BlockHitResult(from, nearest(-dx, -dy, -dz), new BlockPos(x, y, z), true);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = dx == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dx);
        double tdy = dy == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dy);
        double tdz = dz == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dz);
        double tx = dx == 0 ? Double.POSITIVE_INFINITY : (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x) * tdx;
        double ty = dy == 0 ? Double.POSITIVE_INFINITY : (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y) * tdy;
        double tz = dz == 0 ? Double.POSITIVE_INFINITY : (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z) * tdz;
        // After 100000 block boundaries the walk stops and reports a miss at to; Minecraft's
        // traversal has no such cap.
        for (int guard = 0; guard < 100000; guard++) {
            double t;
            Direction face;
            if (tx <= ty && tx <= tz) { t = tx; x += sx; tx += tdx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; y += sy; ty += tdy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; z += sz; tz += tdz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
            if (t > 1) break;
            if (!getBlockState(x, y, z).m_60795_()) {
                Vec3 hit = new Vec3(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t);
                return new BlockHitResult(hit, face, new BlockPos(x, y, z), false);
            }
        }
        return BlockHitResult.miss(to, nearest(-dx, -dy, -dz),
                new BlockPos((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_)));
    }

    static Direction nearest(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x >= 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return y >= 0 ? Direction.UP : Direction.DOWN;
        return z >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // ---- chunks ----
    public abstract boolean isChunkLoaded(int chunkX, int chunkZ);

    @Deprecated
    public boolean m_46805_(BlockPos pos) {
        return isChunkLoaded(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    // ---- entities ----
    public boolean m_7967_(Entity entity) {
        // Duplicates are found by numeric id and no join event can cancel the add. Minecraft's
        // server rejects a known UUID, and Forge fires a cancellable join event.
        if (entity.m_213877_() || byId.containsKey(entity.m_19879_())) return false;
        entities.add(entity);
        byId.put(entity.m_19879_(), entity);
        entity.onAddedToWorld();
        return true;
    }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public Entity m_6815_(int id) { return byId.get(id); }

    public Entity getEntity(int id) { return m_6815_(id); }

    /** Takes an entity out of this level's lists (after removal or unloading). */
    protected void forget(Entity e) {
        entities.remove(e);
        byId.remove(e.m_19879_(), e);
    }

    /** Host-internal: takes a (removed) entity out of the level at once, as removePlayerImmediately does. */
    public void removeEntityNow(Entity e) { forget(e); }

    public static boolean intersects(AABB a, AABB b) { return a.intersects(b); }

    /**
     * No spectator filter is applied, unlike Minecraft's overload, which leaves spectators out.
     */
    public List<Entity> m_45933_(Entity except, AABB box) {
        ArrayList<Entity> out = new ArrayList<>();
        for (Entity e : entities)
            if (e != except && !e.m_213877_() && intersects(e.m_20191_(), box)) out.add(e);
        return out;
    }

    /**
     * Spectators are included here too, where Minecraft leaves them out by default.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) {
        ArrayList<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (cls.isInstance(e) && !e.m_213877_() && intersects(e.m_20191_(), box)) out.add(cls.cast(e));
        return out;
    }

    /** Ticks one root entity, then its passengers through rideTick, as Minecraft's level tick does. */
    protected void tickEntity(Entity e) {
        if (e.m_213877_()) return;
        // Only m_8119_ is called; Minecraft's server tick first saves the old position and
        // rotation and increments tickCount.
        e.m_8119_();
        tickPassengers(e);
    }

    protected void tickPassengers(Entity vehicle) {
        for (Entity p : new ArrayList<>(vehicle.getPassengers())) {
            // A passenger that is removed or rides something else is just skipped; Minecraft calls
            // stopRiding on it in this case.
            if (p.m_213877_() || p.m_20202_() != vehicle) continue;
            p.rideTick();
            tickPassengers(p);
        }
    }

    /** One tick of all entities: roots tick, riders are ticked by their vehicles; removed ones are dropped. */
    public void tickEntities() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            Entity v = e.m_20202_();
            if (v != null && !v.m_213877_() && byId.get(v.m_19879_()) == v) continue;
            if (v != null) e.stopRiding();
            tickEntity(e);
        }
        for (Entity e : new ArrayList<>(entities)) if (e.m_213877_()) forget(e);
    }
}
