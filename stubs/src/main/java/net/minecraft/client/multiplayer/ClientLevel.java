// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** Client-made entities are not added: in Minecraft only the server adds entities, the client gets them from it. */
    @Override
    public boolean m_7967_(Entity entity) { return false; }

    /** Host-internal: put an entity the server sent into this level. */
    public void addEntity(Entity entity) {
        Entity old = byId.get(entity.m_19879_());
        if (old != null && old != entity) forget(old);
        super.m_7967_(entity);
    }

    @Override
    public boolean isChunkLoaded(int cx, int cz) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        LocalPlayer p = mc.f_91074_;
        if (p == null) return true;
        int px = (int) Math.floor(p.m_20185_()) >> 4, pz = (int) Math.floor(p.m_20189_()) >> 4;
        return Math.abs(px - cx) <= ServerLevel.VIEW_DISTANCE && Math.abs(pz - cz) <= ServerLevel.VIEW_DISTANCE;
    }

    /** Brings this level up to date with the server's: blocks, time, entities (made by their type's factory with the
     *  same id and UUID), their state, vehicles, and removals. The local player stands in for the server player with its UUID. */
    public void mirror(ServerLevel server, LocalPlayer local) {
        blocks = new HashMap<>(server.getChangedBlocks());
        gameTime = server.getGameTime();
        Set<Integer> seen = new HashSet<>();
        List<Entity> serverEntities = server.getAllEntities();
        for (Entity s : serverEntities) {
            if (s.m_213877_()) continue;
            Entity c = byId.get(s.m_19879_());
            if (c != null && (c.getType() != s.getType() || !c.m_20148_().equals(s.m_20148_()) || (s instanceof Player && c != local))) { drop(c); c = null; }
            if (c == null) {
                if (s instanceof Player) {
                    if (local == null || !s.m_20148_().equals(local.m_20148_())) continue;
                    c = local;
                } else {
                    c = s.getType().m_20615_(this);
                    if (c == null) continue;
                }
                c.setId(s.m_19879_());
                c.setUUID(s.m_20148_());
                copyState(s, c);
                addEntity(c);
            } else copyState(s, c);
            seen.add(s.m_19879_());
        }
        for (Entity s : serverEntities) {
            Entity c = byId.get(s.m_19879_());
            if (c == null || !seen.contains(s.m_19879_())) continue;
            Entity sv = s.m_20202_();
            Entity cv = sv == null ? null : byId.get(sv.m_19879_());
            if (c.m_20202_() != cv) {
                if (c.m_20202_() != null) c.stopRiding();
                if (cv != null) c.startRiding(cv, true);
            }
        }
        for (Entity c : new ArrayList<>(entities)) if (!seen.contains(c.m_19879_())) drop(c);
    }

    /** As ClientLevel.removeEntity: the entity is marked removed (setRemoved, not remove) and leaves the level. */
    private void drop(Entity c) {
        c.stopRiding();
        if (!c.m_213877_()) c.setRemoved(Entity.RemovalReason.DISCARDED);
        forget(c);
    }

    static void copyState(Entity s, Entity c) {
        c.m_6034_(s.m_20185_(), s.m_20186_(), s.m_20189_());
        c.m_20256_(s.m_20184_());
        c.m_146922_(s.getYRot());
        c.setXRot(s.getXRot());
        c.m_5616_(s.m_6080_());
        c.f_19861_ = s.f_19861_;
        c.getEntityData().assignValues(s.getEntityData());
        virtuoel.pehkui.api.ScaleData.copyAll(s, c);
        if (s instanceof LivingEntity ls && c instanceof LivingEntity lc) lc.f_20883_ = ls.f_20883_;
        if (s instanceof ServerPlayer sp && c instanceof Player cp) {
            for (int i = 0; i < sp.getInventory().items.size(); i++)
                cp.getInventory().items.set(i, sp.getInventory().items.get(i).m_41777_());
            cp.getInventory().selected = sp.getInventory().selected;
        }
    }
}
