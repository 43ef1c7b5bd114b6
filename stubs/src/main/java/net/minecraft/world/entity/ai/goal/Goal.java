// Stand-in for net.minecraft.world.entity.ai.goal.Goal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }

    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();

    public boolean m_8045_() { return this.m_8036_(); }

    public boolean isInterruptable() { return true; }

    public void m_8056_() {}

    public void m_8041_() {}

    public boolean m_183429_() { return false; }

    public void m_8037_() {}

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() { return this.flags; }

    // Goals that are not ticked every tick count their delays in selector ticks (every other game tick).
    protected int m_183277_(int ticks) { return this.m_183429_() ? ticks : reducedTickDelay(ticks); }

    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }

    @Override
    public String toString() { return this.getClass().getSimpleName(); }
}
