// Stand-in for net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.mob.m_21188_();
        // Unlike Minecraft, there is no universal-anger game rule check for player attackers, and
        // start never alerts nearby mobs of the same type.
        if (this.mob.getLastHurtByMobTimestamp() == this.timestamp || attacker == null) return false;
        for (Class<?> c : this.toIgnoreDamage) if (c.isAssignableFrom(attacker.getClass())) return false;
        return this.canAttack(attacker);
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.mob.m_21188_());
        this.targetMob = this.mob.m_5448_();
        this.timestamp = this.mob.getLastHurtByMobTimestamp();
        this.unseenMemoryTicks = 300;
        super.m_8056_();
    }
}
