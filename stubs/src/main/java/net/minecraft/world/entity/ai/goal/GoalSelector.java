// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override public boolean m_8036_() { return false; }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { this.availableGoals.add(new WrappedGoal(priority, goal)); }

    public void m_25363_(Goal goal) {
        for (WrappedGoal w : this.availableGoals) {
            if (w.m_26015_() == goal && w.isRunning()) w.m_8041_();
        }
        this.availableGoals.removeIf(w -> w.m_26015_() == goal);
    }

    public Set<WrappedGoal> m_148105_() { return this.availableGoals; }

    private boolean canReplaceAllFlags(WrappedGoal w) {
        for (Goal.Flag f : w.getFlags()) if (!this.lockedFlags.getOrDefault(f, NO_GOAL).canBeReplacedBy(w)) return false;
        return true;
    }

    // Full selector tick as in Minecraft: stop goals that may not continue, start usable goals by priority, tick running goals.
    public void tick() {
        for (WrappedGoal w : this.availableGoals) {
            if (w.isRunning() && !w.m_8045_()) w.m_8041_();
        }
        this.lockedFlags.values().removeIf(w -> !w.isRunning());
        for (WrappedGoal w : this.availableGoals) {
            if (!w.isRunning() && this.canReplaceAllFlags(w) && w.m_8036_()) {
                for (Goal.Flag f : w.getFlags()) {
                    this.lockedFlags.getOrDefault(f, NO_GOAL).m_8041_();
                    this.lockedFlags.put(f, w);
                }
                w.m_8056_();
            }
        }
        this.tickRunningGoals(true);
    }

    // On the off ticks Minecraft only ticks running goals that ask for every tick (tickAll false).
    public void tickRunningGoals(boolean tickAll) {
        for (WrappedGoal w : this.availableGoals) {
            if (w.isRunning() && (tickAll || w.m_183429_())) w.m_8037_();
        }
    }
}
