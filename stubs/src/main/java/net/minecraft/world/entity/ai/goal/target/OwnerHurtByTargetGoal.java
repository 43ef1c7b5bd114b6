// Stand-in for net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** Targets whoever last hurt the owner. */
public class OwnerHurtByTargetGoal extends OwnerTargetGoal {
    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, LivingEntity::m_21188_, LivingEntity::getLastHurtByMobTimestamp);
    }
}
