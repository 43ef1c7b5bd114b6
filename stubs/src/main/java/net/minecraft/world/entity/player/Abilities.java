// Stand-in for net.minecraft.world.entity.player.Abilities (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.player;

/** A survival player's abilities. */
public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild;
    public boolean mayBuild = true;
    public float flyingSpeed = 0.05F, walkingSpeed = 0.1F;
}
