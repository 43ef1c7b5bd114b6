// Stand-in for net.minecraft.world.damagesource.CombatTracker (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/** Remembers the damage a mob took in its current fight, to word its death message. */
public class CombatTracker {
    public record Entry(DamageSource source, int time, float healthBefore, float damage) { }

    private final List<Entry> entries = new ArrayList<>();
    private final LivingEntity mob;
    private int lastDamageTime;

    public CombatTracker(LivingEntity mob) { this.mob = mob; }

    public void recordDamage(DamageSource source, float health, float damage) {
        recheckStatus();
        entries.add(new Entry(source, mob.f_19797_, health, damage));
        lastDamageTime = mob.f_19797_;
    }

    /** The message for the last damage taken, or "<name> died" with none. */
    public Component m_19293_() {
        if (entries.isEmpty()) return Component.m_237113_(mob.m_7755_().getString() + " died");
        return entries.get(entries.size() - 1).source().getLocalizedDeathMessage(mob);
    }

    /** Forgets the fight 100 ticks after the last damage while alive. */
    public void recheckStatus() {
        if (!entries.isEmpty() && mob.m_6084_() && mob.f_19797_ - lastDamageTime > 100) entries.clear();
    }
}
