// Stand-in for net.minecraftforge.event.entity.ProjectileImpactEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;

public class ProjectileImpactEvent extends EntityEvent {
    public ProjectileImpactEvent(Projectile projectile) {
        super(projectile);
    }
}
