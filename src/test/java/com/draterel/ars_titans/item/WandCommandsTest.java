/*
 * Drives a simulated game through the TestGames helpers: each test gives the player a titan wand,
 * summons or spawns a titan, then uses look, sneak, click, teleport and tick calls and checks chat
 * lines, positions, sitting, toggle flags and projectiles. The three helpers at the top keep the
 * tests short: lastChat reads the newest chat line, sneakSwing does the guide-mode toggle, and all
 * collects overworld entities of one class. Tests move the player away before ticking, so a titan
 * that stays put or reaches a block cannot be explained by it following. Each test builds its own
 * Game, so no state carries between tests.
 */
package com.draterel.ars_titans.item;

import static com.draterel.ars_titans.TestGames.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitanBasicProjectile;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IcicleProjectile;
import com.draterel.ars_titans.registry.ModRegistry;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

/** What the wands make a titan do: walk mode, walk target, sit, attack toggles, and the titans' shots. */
class WandCommandsTest {

    /**
     * Gives null on an empty chat, so an assertEquals against an expected line fails with a
     * readable message instead of an index exception.
     */
    private static String lastChat(Game game) {
        List<String> chat = game.chat();
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    /** Sneak and swing the wand while looking at the sky. */
    private static void sneakSwing(Game game) {
        // Sneak is released after the swing so that later clicks in the same test are plain
        // clicks.
        game.look(0, -90);
        game.sneak(true);
        game.leftClick();
        game.sneak(false);
    }

    /**
     * Matches by runtime class, so subclasses count too.
     */
    private static <T extends Entity> List<T> all(Game game, Class<T> type) {
        return game.overworld().getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void sneakSwingTogglesWalkMode() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        // With no titan summoned, the swing must leave chat empty.
        sneakSwing(game);
        assertTrue(game.chat().isEmpty(), "no titan, nothing to toggle");
        game.lookAt(0.5, 0, 3.5);
        Titan titan = summon(game, "Air");
        sneakSwing(game);
        assertEquals("Titan is being guided by the Titan Wand", lastChat(game));
        // The titan's spot is recorded before the player moves 25 blocks away, so after 100 ticks
        // any drift over 1 block would mean it followed or wandered.
        Vec3 at = titan.m_20182_();
        game.teleport(25.5, 0, 0.5);
        game.tick(100);
        assertTrue(titan.m_20182_().m_82554_(at) < 1, "a guided titan neither follows nor strolls");
        sneakSwing(game);
        assertEquals("Titan is now following owner", lastChat(game));
        game.tick(200);
        assertTrue(titan.m_20280_(game.player) <= 121, "follows again");
    }

    @Test
    void rightClickInGuideModeSendsTheTitanToTheBlockOnly() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        game.look(0, -90);
        // Right-clicking before any titan exists must not throw.
        assertDoesNotThrow(game::rightClick, "no titan yet");
        game.lookAt(0.5, 0, 3.5);
        Titan titan = summon(game, "Air");
        // Right after summoning, the titan is in follow mode, so after 2 ticks it is still more
        // than 1 block from the wand target.
        game.rightClick();
        game.tick(2);
        assertTrue(titan.m_20182_().m_82554_(titan.followWandTargetGoal.getWandGoal()) > 1, "follow mode ignores the wand target");
        sneakSwing(game);
        Vec3 at = titan.m_20182_();
        // Both this click at the sky and the one at the floor 150 blocks out must leave the wand
        // target unused, so after 60 ticks the titan is within 1 block of the recorded spot.
        game.rightClick(); // the sky
        game.lookAt(0.5, 0, 150.5); // floor beyond the wand's 100 blocks
        game.rightClick();
        game.tick(60);
        assertTrue(titan.m_20182_().m_82554_(at) < 1, "misses leave it where it was");
        game.lookAt(8.5, 0, 12.5);
        game.rightClick();
        // Sending the player 21 blocks the other way means reaching (8.5, 0, 12.5) can only come
        // from the wand target, with 1.5 blocks of slack.
        game.teleport(-20.5, 0, 0.5);
        game.tick(200);
        assertTrue(titan.m_20182_().m_82554_(new Vec3(8.5, 0, 12.5)) < 1.5, "walked to the block and stays: " + titan);
    }

    @Test
    void rightClickTheTitanWithItsWandSitsThenFollows() {
        Game game = withWand(ModRegistry.EARTH_TITAN_WAND);
        Titan titan = summon(game, "Earth");
        aimAt(game, titan);
        game.rightClick();
        assertTrue(titan.m_21827_());
        Vec3 at = titan.m_20182_();
        game.teleport(25.5, 0, 0.5);
        game.tick(100);
        // A tighter 0.5 tolerance than the guide test, since a sitting titan should not move at
        // all.
        assertTrue(titan.m_20182_().m_82554_(at) < 0.5, "sits and stays");
        aimAt(game, titan);
        game.rightClick();
        assertFalse(titan.m_21827_());
        game.teleport(25.5, 0, 0.5);
        game.tick(200);
        assertTrue(titan.m_20280_(game.player) <= 121, "follows again");
    }

    @Test
    void rightClickTheAirTitanWithItsWandSitsItAndFiresNothing() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        // An ability and 100 energy are set up so that firing would be possible; the chat dump in
        // the assertion message shows what happened if something ran.
        titan.selectTitanAbility("Air Aura");
        titan.setCurrentEnergy(100);
        aimAt(game, titan);
        game.rightClick();
        assertTrue(titan.m_21827_());
        assertTrue(titan.runningAbilities.isEmpty(), game.chat().toString());
    }

    @Test
    void airWandLeftClickTogglesDroneAttackOnItsOwnersTitanOnly() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        AirTitan titan = (AirTitan) summon(game, "Air");
        aimAt(game, titan);
        game.leftClick();
        assertEquals("Enabled nearby monsters attack", lastChat(game));
        game.leftClick();
        assertEquals("Disabled nearby monsters attack", lastChat(game));
        // Chat size is recorded here; the clicks on another player's titan and on the creeper must
        // add no line, checked at 140.
        int said = game.chat().size();
        AirTitan other = spawn(game, ModEntityTypes.AIR_TITAN.get(), 10.5, 0, 10.5);
        other.m_21816_(Game.offlineUUID("Alex"));
        other.m_7105_(true);
        aimAt(game, other);
        game.leftClick();
        assertFalse(other.isAttackingNearbyMonsters, "another player's titan");
        Creeper creeper = spawn(game, EntityType.CREEPER, -10.5, 0, 10.5);
        aimAt(game, creeper);
        game.leftClick();
        assertEquals(creeper.m_21233_(), creeper.m_21223_(), "the wand does not hit");
        assertEquals(said, game.chat().size());
    }

    @Test
    void droneAttackKnocksMonstersBackWithoutHurtingThemOrPlayers() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        AirTitan titan = (AirTitan) summon(game, "Air");
        Creeper creeper = spawn(game, EntityType.CREEPER, titan.m_20185_() + 8, 0, titan.m_20189_());
        game.tick(20);
        // 20 ticks before the toggle give the titan time to fire, so an empty list shows the
        // attack starts off.
        assertTrue(all(game, AirTitanBasicProjectile.class).isEmpty(), "off until toggled");
        aimAt(game, titan);
        game.leftClick();
        double jump = 0;
        // Stops at the first tick whose move exceeds 1 block, or after 100 ticks; a single jump
        // that large is taken as a knockback.
        for (int i = 0; i < 100 && jump < 1; i++) {
            Vec3 before = creeper.m_20182_();
            game.tick();
            jump = creeper.m_20182_().m_82554_(before);
        }
        assertTrue(jump > 1, "knocked back: " + jump);
        assertEquals(creeper.m_21233_(), creeper.m_21223_(), "but not hurt");
        // get(0) needs at least one shot still alive at this point; the shot in the list must be
        // aimed at the creeper.
        assertSame(creeper, all(game, AirTitanBasicProjectile.class).get(0).target);

        // The shot sits 3 blocks from the player along x only, so each of the 40 ticks checks that
        // the player's motion value stays below 0.5 in magnitude.
        AirTitanBasicProjectile shot = spawn(game, ModEntityTypes.AIR_TITAN_BASIC_PROJECTILE.get(), 3.5, 1, -5.5);
        shot.setProjectileTarget(game.player);
        game.teleport(0.5, 0, -5.5);
        for (int i = 0; i < 40; i++) {
            game.tick();
            assertTrue(Math.abs(game.player.m_20184_().f_82479_) < 0.5, "players are not knocked back");
        }
    }

    @Test
    void airTitanShootsWhoeverItsOwnerHitsOrIsHitBy() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        game.selectHotbar(1);
        Creeper creeper = spawn(game, EntityType.CREEPER, 0.5, 0, -3.5);
        aimAt(game, creeper);
        game.leftClick();
        for (int i = 0; i < 300 && all(game, AirTitanBasicProjectile.class).isEmpty(); i++) game.tick(); // the look goal may hold LOOK up to 80 ticks
        assertTrue(all(game, AirTitanBasicProjectile.class).stream().anyMatch(p -> p.target == creeper));
        Zombie zombie = spawn(game, EntityType.ZOMBIE, game.player.m_20185_() + 1.5, 0, game.player.m_20189_());
        // Ticks up to 100 times until the zombie's hit shows on the player, then 4 more so the
        // titan can take the zombie as its target.
        for (int i = 0; i < 100 && game.player.m_21223_() == game.player.m_21233_(); i++) game.tick();
        game.tick(4);
        assertSame(zombie, titan.m_5448_(), "the ranged goal shoots at this target every 40 ticks");
    }

    @Test
    void iceWandTogglesIcicleAttackWhichStartsOff() {
        Game game = withWand(ModRegistry.ICE_TITAN_WAND);
        Titan titan = summon(game, "Ice");
        Creeper creeper = spawn(game, EntityType.CREEPER, 0.5, 0, -3.5);
        // The creeper is hit from slot 1, and slot 0 is selected again before the wand clicks on
        // the titan.
        game.selectHotbar(1);
        aimAt(game, creeper);
        game.leftClick();
        game.selectHotbar(0);
        game.tick(40);
        assertTrue(all(game, IcicleProjectile.class).isEmpty(), "the icicle attack starts off");
        float health = creeper.m_21223_();
        aimAt(game, titan);
        game.leftClick();
        assertEquals("Enabled icicle attack", lastChat(game));
        for (int i = 0; i < 100 && creeper.m_21223_() == health; i++) game.tick();
        // 20 / 6f is float division: 20 / 6 ≈ 3.333, so the creeper drops from 20 to about 16.667;
        // written as 20 / 6, integer division would give 3.
        assertEquals(health - 20 / 6f, creeper.m_21223_(), 1e-4, "a sixth of its max health");
        aimAt(game, titan);
        game.leftClick();
        assertEquals("Disabled icicle attack", lastChat(game));
    }

    @Test
    void iciclesSpareTitansAndPlayersAndHitForAtMostTwenty() {
        Game game = withWand(ModRegistry.ICE_TITAN_WAND);
        IceTitan titan = (IceTitan) summon(game, "Ice");
        Zombie zombie = spawn(game, EntityType.ZOMBIE, 8.5, 0, 8.5);
        // With 240 as max, a sixth would be 40, above the 20 cap, so the expected 220 at 222
        // checks the cap and not the sixth.
        zombie.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).setBaseValue(240);
        zombie.m_21153_(240);
        AirTitan other = spawn(game, ModEntityTypes.AIR_TITAN.get(), -8.5, 0, 8.5);
        other.m_21816_(game.player.m_20148_()); // an owned titan can be hurt by magic
        // m_6504_ is called on each target in turn, with 10 ticks each for the icicle to land
        // before the next.
        for (LivingEntity target : List.of(zombie, other, game.player)) {
            titan.m_6504_(target, 1);
            game.tick(10);
        }
        assertEquals(220, zombie.m_21223_(), 1e-3, "capped at 20");
        assertEquals(other.m_21233_(), other.m_21223_());
        assertEquals(game.player.m_21233_(), game.player.m_21223_());
    }
}
