// Stand-in host: the shared body of Minecraft's OwnerHurtByTargetGoal and OwnerHurtTargetGoal (Minecraft 1.19.2): plain working replacement.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

/** Targets the mob the owner last fought (as the given accessor names it), once per new fight. */
abstract class OwnerTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private final Function<LivingEntity, LivingEntity> ownerFoe;
    private final ToIntFunction<LivingEntity> ownerFoeTimestamp;
    private LivingEntity foe;
    private int timestamp;

    OwnerTargetGoal(TamableAnimal tameAnimal, Function<LivingEntity, LivingEntity> ownerFoe, ToIntFunction<LivingEntity> ownerFoeTimestamp) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.ownerFoe = ownerFoe;
        this.ownerFoeTimestamp = ownerFoeTimestamp;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_()) return false;
        LivingEntity owner = this.tameAnimal.m_21826_();
        if (owner == null) return false;
        this.foe = ownerFoe.apply(owner);
        return ownerFoeTimestamp.applyAsInt(owner) != this.timestamp && this.canAttack(this.foe)
                && this.tameAnimal.wantsToAttack(this.foe, owner);
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.foe);
        LivingEntity owner = this.tameAnimal.m_21826_();
        if (owner != null) this.timestamp = ownerFoeTimestamp.applyAsInt(owner);
        super.m_8056_();
    }
}
