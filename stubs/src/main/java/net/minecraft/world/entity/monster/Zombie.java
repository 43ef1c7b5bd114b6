// Stand-in for net.minecraft.world.entity.monster.Zombie (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A plain melee monster for the host's tests: targets the nearest player in range, walks to its target and hits it. */
public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().m_22268_(Attributes.FOLLOW_RANGE, 35.0).m_22268_(Attributes.f_22279_, 0.23F)
                .m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(2, new MeleeGoal());
        f_21346_.m_25352_(2, new NearestPlayerGoal());
    }

    /** Walks to the target and hits it when in reach, once every 20 ticks. */
    class MeleeGoal extends Goal {
        private int cooldown;

        MeleeGoal() { m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override public boolean m_8036_() { LivingEntity t = m_5448_(); return t != null && t.m_6084_(); }
        @Override public void m_8056_() { navigation.m_5624_(m_5448_(), 1.0); cooldown = 0; setAggressive(true); }
        @Override public void m_8041_() { navigation.m_26573_(); setAggressive(false); }
        @Override public boolean m_183429_() { return true; }
        @Override public void m_8037_() {
            LivingEntity t = m_5448_();
            if (t == null) return;
            lookControl.m_24960_(t, 30.0F, 30.0F);
            if (f_19797_ % 10 == 0 || navigation.m_26571_()) navigation.m_5624_(t, 1.0);
            cooldown = Math.max(0, cooldown - 1);
            if (cooldown == 0 && m_20280_(t) <= getMeleeAttackRangeSqr(t)) {
                swing(net.minecraft.world.InteractionHand.MAIN_HAND);
                m_7327_(t);
                cooldown = 20;
            }
        }
    }

    /** Picks the nearest living player within follow range when it has no target. */
    class NearestPlayerGoal extends Goal {
        NearestPlayerGoal() { m_7021_(EnumSet.of(Flag.TARGET)); }

        @Override public boolean m_8036_() {
            if (m_5448_() != null && m_5448_().m_6084_()) return false;
            double range = getAttributeValue(Attributes.FOLLOW_RANGE);
            Player best = null;
            for (Player p : f_19853_.m_45976_(Player.class, m_20191_().m_82400_(range)))
                if (p.m_6084_() && !p.m_20147_() && (best == null || m_20280_(p) < m_20280_(best))) best = p;
            if (best == null) return false;
            m_6710_(best);
            return true;
        }
        @Override public boolean m_8045_() { LivingEntity t = m_5448_(); return t != null && t.m_6084_(); }
    }
}
