// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource FALL = new DamageSource("fall", null).bypassArmor();
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld", null).bypassArmor().bypassInvul();
    public static final DamageSource f_19319_ = new DamageSource("magic", null).bypassArmor();

    private final String msgId;
    private final Entity entity;
    private boolean bypassArmor, bypassInvul;

    public DamageSource(String msgId, Entity entity) { this.msgId = msgId; this.entity = entity; }

    public static DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob); }
    public static DamageSource playerAttack(Player player) { return new DamageSource("player", player); }

    private DamageSource bypassArmor() { bypassArmor = true; return this; }
    private DamageSource bypassInvul() { bypassInvul = true; return this; }

    /** The entity responsible. */
    public Entity m_7639_() { return entity; }
    public boolean isBypassArmor() { return bypassArmor; }
    public boolean isBypassInvul() { return bypassInvul; }
    /**
     * Decided by id here, while Minecraft's isFire reads a flag that its fire sources set.
     */
    public boolean isFire() { return msgId.equals("inFire") || msgId.equals("onFire") || msgId.equals("lava"); }

    /** English death line, as Minecraft's en_us death.attack.* strings. */
    public Component getLocalizedDeathMessage(LivingEntity victim) {
        String name = victim.m_7755_().getString();
        if (entity != null) return Component.m_237113_(name + " was slain by " + entity.m_7755_().getString());
        // Ids other than these three give "<name> died" here, while Minecraft builds a
        // translatable death.attack.<id> line for every id.
        return Component.m_237113_(switch (msgId) {
            case "fall" -> name + " hit the ground too hard";
            case "magic" -> name + " was killed by magic";
            case "outOfWorld" -> name + " fell out of the world";
            default -> name + " died";
        });
    }

    @Override public String toString() { return "DamageSource (" + msgId + ")"; }
}
