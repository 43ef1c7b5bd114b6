/*
 * Tests what a summoned titan does over many ticks. An Earth titan follows on foot and then
 * wanders, while an Ice titan flies to and above its owner and turns on whoever hurts a nearby
 * titan. Other tests cover head turning, taunting monsters, regeneration, experience and
 * levelling, and immunity to the owner's punch and to falling. Each test builds a game with one
 * wand through TestGames, summons with the recall key, moves the player or spawns mobs, runs ticks
 * and checks the server entities. Loops that wait for a behaviour stop at a tick cap, so a failure
 * ends in an assertion instead of running on.
 */
package com.draterel.ars_titans.entity;

import static com.draterel.ars_titans.TestGames.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AbstractTitanAbilityEntity;
import com.draterel.ars_titans.entity.goals.FlyCloseToPlayerOrTargetGoal;
import com.draterel.ars_titans.registry.ModRegistry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import standin.Game;

/** What a summoned titan does on its own, tick by tick. */
class TitanLifeTest {

    /**
     * Distance from the m_20185_ and m_20189_ values only; m_20186_ is left out so a flying
     * titan's height does not count.
     */
    private static double flatDistance(Titan titan, Game game) {
        double dx = titan.m_20185_() - game.player.m_20185_(), dz = titan.m_20189_() - game.player.m_20189_();
        return Math.sqrt(dx * dx + dz * dz);
    }

    private static double offset(double degrees) {
        // Wraps an angle difference into [-180, 180): 350 gives (350 + 540) % 360 - 180 = -10, and
        // -370 gives (-10 + 540) % 360 - 180 = -10. Adding 540 keeps the operand positive when
        // Java's % leaves a negative remainder.
        return ((degrees % 360) + 540) % 360 - 180;
    }

    @Test
    void groundTitanWalksAfterItsOwnerThenStrolls() {
        Game game = withWand(ModRegistry.EARTH_TITAN_WAND);
        Titan titan = summon(game, "Earth");
        // The player jumps 30 blocks away, so the titan must travel; 300 ticks give it time to
        // arrive.
        game.teleport(30.5, 0, 0.5);
        game.tick(300);
        assertTrue(flatDistance(titan, game) <= 11, "followed to within its follow distance: " + titan);
        assertEquals(0, titan.m_20186_(), 0.01, "on the ground");
        var rest = titan.m_20182_();
        double farthest = 0;
        // Tracks the farthest the titan strays from where it stopped, ending once that passes 2
        // blocks or after 2400 ticks.
        for (int i = 0; i < 2400 && farthest <= 2; i++, game.tick()) farthest = Math.max(farthest, titan.m_20182_().m_82554_(rest));
        assertTrue(farthest > 2, "strolls while its owner stands still");
    }

    @Test
    void iceTitanFliesAboveItsOwner() {
        Game game = withWand(ModRegistry.ICE_TITAN_WAND);
        Titan titan = summon(game, "Ice");
        game.teleport(20.5, 0, 0.5);
        game.tick(300);
        assertTrue(flatDistance(titan, game) < 4, "flew to its owner: " + titan);
        double highest = 0;
        // Keeps the highest m_20186_ seen over 100 ticks, because a flying titan bobs and a single
        // reading could miss the peak.
        for (int i = 0; i < 100; i++, game.tick()) highest = Math.max(highest, titan.m_20186_());
        assertTrue(highest > 2, "flies up to the spot drawn 2 to 4 blocks above its owner's floor: " + titan);

        // A separate goal with speed 0.2 is driven by hand in this order. The owner is moved far
        // off but still inside the 80 blocks named in the message.
        FlyCloseToPlayerOrTargetGoal fly = new FlyCloseToPlayerOrTargetGoal(titan, 0.2);
        game.teleport(40.5, 0, 0.5);
        assertTrue(fly.m_8036_());
        fly.m_8056_();
        fly.m_8037_();
        assertTrue(fly.m_8045_(), "keeps flying to an owner within 80 blocks");
    }

    @Test
    void iceTitanTurnsOnWhoeverHurtsATitanNearby() {
        Game game = withWand(ModRegistry.ICE_TITAN_WAND);
        Titan ice = summon(game, "Ice");
        Titan earth = spawn(game, ModEntityTypes.EARTH_TITAN.get(), 3.5, 0, 3.5);
        Creeper creeper = spawn(game, EntityType.CREEPER, 6.5, 0, 3.5);
        // The Earth titan takes 1 damage from a source naming the creeper; the Ice titan must pick
        // that creeper as its target within 4 ticks.
        earth.m_6469_(DamageSource.mobAttack(creeper), 1);
        game.tick(4);
        assertSame(creeper, ice.m_5448_());
    }

    @Test
    void turnsItsHeadToAPlayerNearby() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        game.look(0, -90);
        game.sneak(true);
        game.leftClick(); // guided by the wand: it stands still
        game.sneak(false);
        game.tick();
        float side = titan.f_20883_ + 90; // the player stands 5 blocks to the titan's side
        game.teleport(titan.m_20185_() - 5 * Math.sin(Math.toRadians(side)), 0, titan.m_20189_() + 5 * Math.cos(Math.toRadians(side)));
        // Ticks until the head is within 5 degrees of the side direction, up to 1000 ticks. offset
        // handles the wrap, so 358 against 2 counts as 4 degrees apart.
        for (int i = 0; i < 1000 && Math.abs(offset(titan.m_6080_() - side)) > 5; i++) game.tick();
        assertEquals(0, offset(titan.m_6080_() - side), 5, "head turned to the player");
    }

    @Test
    void tauntsMonstersButCreepersAndTheEarthTitanNeverShoots() {
        Game game = withWand(ModRegistry.EARTH_TITAN_WAND);
        Titan titan = summon(game, "Earth");
        game.player.m_20331_(true); // the zombie leaves an invulnerable player alone
        Zombie zombie = spawn(game, EntityType.ZOMBIE, titan.m_20185_() + 5, 0, titan.m_20189_());
        Creeper creeper = spawn(game, EntityType.CREEPER, titan.m_20185_() - 5, 0, titan.m_20189_());
        // 101 ticks are allowed for the taunt; the creeper must still have no target after it.
        game.tick(101);
        assertSame(titan, zombie.m_5448_());
        assertNull(creeper.m_5448_());
        game.tick(200);
        assertTrue(titan.m_21223_() < titan.m_21233_(), "the taunted zombie hits the titan");
        // No AbstractTitanAbilityEntity in the overworld means the Earth titan fired nothing
        // during all 301 ticks.
        assertTrue(game.overworld().getAllEntities().stream().noneMatch(e -> e instanceof AbstractTitanAbilityEntity), "no shots");
    }

    @Test
    void regeneratesGainsXpAndLevelsUpKeepingTheSurplus() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        // Known starting values make 20 ticks exact: health 100 + 20 * 0.05 = 101, energy 20 *
        // 0.1575 = 3.15, and experience 20, at one per tick.
        titan.m_21153_(100);
        titan.setCurrentEnergy(0);
        titan.setCurrentExperience(0);
        game.tick(20);
        assertEquals(101, titan.m_21223_(), 0.01, "health +0.05 a tick");
        assertEquals(20 * 0.1575f, titan.getCurrentEnergy(), 0.01, "energy +0.1575 a tick at level 1");
        assertEquals(20, titan.getCurrentExperience());
        // One tick of regeneration from just below the maximum would overshoot; it must stop at
        // 105, the level-1 maximum of 100 + 5.
        titan.setCurrentEnergy(titan.getMaxEnergy() - 0.01f);
        game.tick();
        assertEquals(105, titan.getCurrentEnergy(), 1e-4, "capped at max energy");
        titan.selectTitanAbility("Platform");
        game.look(0, 90);
        game.leftClick(); // the wand's swing fires the selected ability
        // 121 = 21 ticks at one experience each, plus 100 for the ability use.
        assertEquals(121, titan.getCurrentExperience(), "100 XP for an ability use");

        // 998 plus one tick is 999, still under the level-1 threshold of 1000; the next tick
        // reaches 1000 and levels up.
        titan.setCurrentExperience(998);
        game.tick();
        assertEquals(1, titan.getCurrentLevel(), "999 of 1000");
        game.tick();
        assertEquals(2, titan.getCurrentLevel());
        assertEquals(0, titan.getCurrentExperience());
        // Level 2 values: max experience 6000, max energy 100 + 5 * 2 = 110, regeneration 0.15 +
        // 0.0075 * 2 = 0.165.
        assertEquals(6000, titan.getMaxExperience());
        assertEquals(110, titan.getMaxEnergy(), 1e-4);
        assertEquals(0.165f, titan.getEnergyRegeneration(), 1e-5);
        assertEquals("Dev's Air Titan has leveled up to level 2!", game.chat().get(game.chat().size() - 1));
        // 6029 plus one tick is 6030; subtracting the 6000 threshold leaves 30, which carries into
        // level 3.
        titan.setCurrentExperience(6029);
        game.tick();
        assertEquals(3, titan.getCurrentLevel());
        assertEquals(30, titan.getCurrentExperience(), "the surplus is kept");
        assertEquals(11000, titan.getMaxExperience());
    }

    @Test
    void ownerCannotHurtItAndItTakesNoFallDamage() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        // Selects hotbar slot 1 so the punch is not made with the wand, whose swing fires
        // abilities.
        game.selectHotbar(1);
        aimAt(game, titan);
        game.leftClick();
        assertEquals(titan.m_21233_(), titan.m_21223_(), "the owner's punch does nothing");
        // The creeper is dropped from the same height of 20 as a control, to show that such a fall
        // does hurt other mobs.
        Creeper creeper = spawn(game, EntityType.CREEPER, titan.m_20185_() + 3, 20, titan.m_20189_());
        // The titan is put at height 20 directly, and 60 ticks are allowed for it to land at 0.
        titan.m_6021_(titan.m_20185_(), 20, titan.m_20189_());
        game.tick(60);
        assertEquals(0, titan.m_20186_(), 0.01);
        assertEquals(titan.m_21233_(), titan.m_21223_(), "no fall damage");
        assertTrue(creeper.m_21223_() < creeper.m_21233_(), "a creeper falling as far is hurt");
    }
}
