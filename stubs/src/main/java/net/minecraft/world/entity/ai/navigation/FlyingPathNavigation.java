// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean canPassDoors = true;

    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    @Override
    protected boolean canFly() { return true; }

    /**
     * Stored only; Minecraft passes these flags to its path node evaluator.
     */
    public void m_26440_(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }
    public void m_26443_(boolean canPassDoors) { this.canPassDoors = canPassDoors; }
}
