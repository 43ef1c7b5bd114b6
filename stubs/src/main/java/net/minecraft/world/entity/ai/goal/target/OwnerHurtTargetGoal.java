// Stand-in for net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_()) return false;
        LivingEntity owner = this.tameAnimal.m_21826_();
        if (owner == null) return false;
        this.ownerLastHurt = owner.getLastHurtMob();
        return owner.getLastHurtMobTimestamp() != this.timestamp && this.canAttack(this.ownerLastHurt)
                && this.tameAnimal.wantsToAttack(this.ownerLastHurt, owner);
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.ownerLastHurt);
        LivingEntity owner = this.tameAnimal.m_21826_();
        if (owner != null) this.timestamp = owner.getLastHurtMobTimestamp();
        super.m_8056_();
    }
}
