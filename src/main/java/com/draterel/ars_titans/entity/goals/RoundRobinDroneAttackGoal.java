/*
 * Has an AirTitan call m_6504_ on nearby Monsters one at a time, keeping a list of attacked
 * monsters keyed by their m_20149_ string so each is skipped until its own cooldown runs out.
 * Every m_8037_ call counts each entry down and drops those at zero or below. On every 20th call
 * it scans the titan's box grown by attackAreaRadius and attacks the first Monster not in the
 * list. m_8036_ depends only on enabled.
 */
package com.draterel.ars_titans.entity.goals;

import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;

public class RoundRobinDroneAttackGoal extends Goal {

    private final AirTitan airTitan;
    public float attackAreaRadius;
    public RoundRobinDroneAttackGoal(AirTitan titan, float attackAreaRadius) {
        this.airTitan = titan;
        this.attackAreaRadius = attackAreaRadius;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    public boolean enabled = true;
    @Override
    public boolean m_8036_() {
        return enabled;
    }

    /**
     * Linear scan that keeps the last match; null means the string is absent, which is how m_8037_
     * decides a monster may be attacked.
     */
    protected AttackedMonster findAttackedMonsterByUUID(String uuid){
        AttackedMonster found = null;
        for(AttackedMonster attackedMonster : monstersAttackedAndInCooldown){
            if(attackedMonster.monsterUUID.equals(uuid)){
                found = attackedMonster;
            }
        }
        return found;
    }

    int tickCount = 0;
    /**
     * Entries are added and removed only in m_8037_, and they persist across start and stop.
     */
    ArrayList<AttackedMonster> monstersAttackedAndInCooldown = new ArrayList<>();
    int attackCooldown = 60;

    @Override
    public void m_8037_() {
        super.m_8037_();

        // At 10001 the counter resets to 0, so after the scan at 10000 another comes on the very
        // next call.
        if(tickCount > 10000) tickCount = 0;

        // Removal waits for a second pass because removing inside the for-each over the same list
        // would throw ConcurrentModificationException.
        ArrayList<AttackedMonster> monstersToBeRemovedFromList = new ArrayList<>();
        for(AttackedMonster attackedMonster : monstersAttackedAndInCooldown){
            attackedMonster.attackCooldown--;
            if(attackedMonster.attackCooldown <= 0){
                monstersToBeRemovedFromList.add(attackedMonster);
            }
        }

        for(AttackedMonster attackedMonster : monstersToBeRemovedFromList){
            monstersAttackedAndInCooldown.remove(attackedMonster);
        }

        // Attack the first nearby monster that is not on cooldown
        if(tickCount % 20 == 0) {
            List<Monster> monstersNearby = airTitan.m_9236_().m_45976_(Monster.class, airTitan.m_20191_().m_82400_(attackAreaRadius));
            for (Monster monster : monstersNearby) {
                if(findAttackedMonsterByUUID(monster.m_20149_()) == null){
                    // Cooldown grows with the list: with 2 entries already cooling, the new one
                    // gets 60*(1+2) = 180 calls.
                    AttackedMonster attackedMonster = new AttackedMonster(monster.m_20149_(), attackCooldown * (1+monstersAttackedAndInCooldown.size()));
                    monstersAttackedAndInCooldown.add(attackedMonster);
                    airTitan.m_6504_(monster, 1);
                    // At most one attack per scan.
                    break;
                }
            }
        }
        tickCount++;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
    }

    /**
     * Pairs an m_20149_ string with the number of m_8037_ calls left before that monster can be
     * attacked again.
     */
    static protected class AttackedMonster {
        public String monsterUUID;
        public int attackCooldown;

        public AttackedMonster(String monsterUUID, int attackCooldown){
            this.monsterUUID = monsterUUID;
            this.attackCooldown = attackCooldown;
        }
    }
}
