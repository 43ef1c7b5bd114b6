// Stand-in for net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** Targets whoever the owner last hurt. */
public class OwnerHurtTargetGoal extends OwnerTargetGoal {
    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, LivingEntity::getLastHurtMob, LivingEntity::getLastHurtMobTimestamp);
    }
}
