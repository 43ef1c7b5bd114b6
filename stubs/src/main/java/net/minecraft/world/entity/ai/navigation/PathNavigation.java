// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Straight-line navigation: no path finding; the mob is steered at the target point until it is close enough.
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected Vec3 target;
    protected double speedModifier;
    protected boolean canFloat;
    private int tick;
    private int lastStuckCheck;
    private Vec3 lastStuckCheckPos;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    protected abstract boolean canFly();

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speed;
        this.lastStuckCheck = this.tick;
        this.lastStuckCheckPos = this.mob.m_20182_();
        return true;
    }

    // The target point is the entity's position now, as Minecraft builds the path once per call.
    public boolean m_5624_(Entity entity, double speed) {
        return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() { return this.target == null; }
    public boolean m_26572_() { return !this.m_26571_(); }
    public void m_26573_() { this.target = null; }
    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }

    // Host-internal, once per server AI step (before the move control ticks).
    public void tick() {
        ++this.tick;
        if (this.target == null) return;
        double dx = this.target.f_82479_ - this.mob.m_20185_();
        double dy = this.target.f_82480_ - this.mob.m_20186_();
        double dz = this.target.f_82481_ - this.mob.m_20189_();
        float width = this.mob.getBbWidth();
        double reach = Math.max(1.0D, width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F);
        if (dx * dx + dz * dz < reach * reach && (!this.canFly() || Math.abs(dy) < 1.0D)) {
            this.m_26573_();
            return;
        }
        if (this.tick - this.lastStuckCheck > 100) {
            // Stuck check as in Minecraft: give up when it covered less than a quarter of what its speed allows.
            float speed = this.mob.m_6113_() >= 1.0F ? this.mob.m_6113_() : this.mob.m_6113_() * this.mob.m_6113_();
            double expected = speed * 100.0F * 0.25F;
            if (this.mob.m_20182_().m_82554_(this.lastStuckCheckPos) < expected) {
                this.m_26573_();
                return;
            }
            this.lastStuckCheck = this.tick;
            this.lastStuckCheckPos = this.mob.m_20182_();
        }
        this.mob.getMoveControl().setWantedPosition(this.target.f_82479_, this.target.f_82480_, this.target.f_82481_, this.speedModifier);
    }
}
