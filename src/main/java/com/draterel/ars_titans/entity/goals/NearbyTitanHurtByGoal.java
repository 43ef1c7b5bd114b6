/*
 * Gives an IceTitan a new target when it has none or its current one fails m_6084_. On start it
 * scans Titans inside its box grown by attackAreaRadius and targets the first m_21188_ entity of
 * another titan that passes m_6084_ and lies within attackAreaRadius of the IceTitan. m_8045_
 * always returns false, so all the work happens in m_8056_.
 */
package com.draterel.ars_titans.entity.goals;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearbyTitanHurtByGoal extends Goal {

    private final IceTitan iceTitan;
    public float attackAreaRadius;
    public NearbyTitanHurtByGoal(IceTitan titan, float attackAreaRadius) {
        this.iceTitan = titan;
        this.attackAreaRadius = attackAreaRadius;
        // Claims only the TARGET flag.
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    public boolean enabled = true;
    @Override
    public boolean m_8036_() {
        Entity target = iceTitan.m_5448_();
        return enabled && (target == null || !target.m_6084_());
    }

    public boolean m_8045_() {
        return false;
    }

    int tickCount = 0;
    int attackCooldown = 5;

    @Override
    public void m_8037_() {
        super.m_8037_();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();

        // Target whatever last hurt a titan nearby
        List<Titan> titansNearby = iceTitan.m_9236_().m_45976_(Titan.class, iceTitan.m_20191_().m_82400_(attackAreaRadius));
        // A box query can include corners beyond the radius, hence the squared check below, e.g.
        // radius 10 allows up to 100; it measures from the IceTitan to lastHurt, not to the hurt
        // titan.
        for (Titan titan : titansNearby) {
            LivingEntity lastHurt = titan.m_21188_();
            // The scan includes the IceTitan itself, which is skipped.
            if(titan != iceTitan && lastHurt != null) {
                if(lastHurt.m_6084_() && iceTitan.m_20280_(lastHurt) <= attackAreaRadius*attackAreaRadius){
                    iceTitan.m_6710_(lastHurt);
                    // Stops at the first match, so list order decides among several candidates.
                    break;
                }
            }
        }
    }
}
