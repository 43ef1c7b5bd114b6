// Stand-in for net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_()) return false;
        LivingEntity owner = this.tameAnimal.m_21826_();
        if (owner == null) return false;
        this.ownerLastHurtBy = owner.m_21188_();
        return owner.getLastHurtByMobTimestamp() != this.timestamp && this.canAttack(this.ownerLastHurtBy)
                && this.tameAnimal.wantsToAttack(this.ownerLastHurtBy, owner);
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.ownerLastHurtBy);
        LivingEntity owner = this.tameAnimal.m_21826_();
        if (owner != null) this.timestamp = owner.getLastHurtByMobTimestamp();
        super.m_8056_();
    }
}
