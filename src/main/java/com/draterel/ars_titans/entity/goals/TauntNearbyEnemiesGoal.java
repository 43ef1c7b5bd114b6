/*
 * Makes each non-Creeper Monster in a box grown by 15 around a TamableAnimal take that animal as
 * its target through m_6710_, scanning at most once per 100 calls to m_8037_. m_8036_ and m_8045_
 * always return true and no flags are set, so once started the goal never asks to stop.
 */
package com.draterel.ars_titans.entity.goals;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;

public class TauntNearbyEnemiesGoal extends Goal
{
    private final TamableAnimal titan;
    private LivingEntity owner;

    public TauntNearbyEnemiesGoal(TamableAnimal titan)
    {
        this.titan = titan;
    }

    public boolean m_8036_()
    {
        return true;
    }

    public boolean m_8045_()
    {
        return true;
    }

    public void m_8056_()
    {

    }

    public void m_8041_()
    {
    }

    int tauntCooldown = 0;
    public void m_8037_()
    {
        if(tauntCooldown <= 0){
            tauntCooldown = 100;
            List<Monster> monstersNearby = this.titan.m_9236_().m_45976_(Monster.class, this.titan.m_20191_().m_82400_(15));
            for (Monster monster : monstersNearby) {
                if(!(monster instanceof Creeper)){
                    // A monster is retargeted when it has no target, or when its target fails
                    // m_6084_ and Math.random() exceeds 0.7, about a 30% chance per scan; monsters
                    // whose target passes m_6084_ are left alone.
                    if(monster.m_5448_() == null || (!monster.m_5448_().m_6084_() && Math.random() > 0.7)){
                        monster.m_6710_(this.titan);
                    }
                }
            }
        }
        // Also runs right after a scan: 100 drops to 99 in the same call, so the next scan comes
        // exactly 100 calls later.
        tauntCooldown = Math.max(tauntCooldown-1, 0);
    }
}
