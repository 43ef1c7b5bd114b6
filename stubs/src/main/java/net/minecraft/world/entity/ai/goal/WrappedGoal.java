// Stand-in for net.minecraft.world.entity.ai.goal.WrappedGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean canBeReplacedBy(WrappedGoal other) { return this.isInterruptable() && other.getPriority() < this.getPriority(); }

    @Override public boolean m_8036_() { return this.goal.m_8036_(); }
    @Override public boolean m_8045_() { return this.goal.m_8045_(); }
    @Override public boolean isInterruptable() { return this.goal.isInterruptable(); }
    @Override public boolean m_183429_() { return this.goal.m_183429_(); }
    @Override public void m_8037_() { this.goal.m_8037_(); }
    /**
     * Unlike Minecraft, whose wrapper also passes setFlags on to the wrapped goal, this stub does
     * not override m_7021_, so flags set on the wrapper are never read.
     */
    @Override public EnumSet<Flag> getFlags() { return this.goal.getFlags(); }

    @Override
    public void m_8056_() {
        if (!this.isRunning) {
            this.isRunning = true;
            this.goal.m_8056_();
        }
    }

    @Override
    public void m_8041_() {
        if (this.isRunning) {
            this.isRunning = false;
            this.goal.m_8041_();
        }
    }

    public boolean isRunning() { return this.isRunning; }
    public int getPriority() { return this.priority; }
    public Goal m_26015_() { return this.goal; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && o.getClass() == this.getClass() && this.goal.equals(((WrappedGoal) o).goal));
    }

    @Override
    public int hashCode() { return this.goal.hashCode(); }
}
