/*
 * Drives Air and Ice titan abilities through a simulated game and checks their effects by tick
 * count. Each test first calls ready, which builds the game with the matching wand, summons the
 * titan, fills its energy and selects the ability by packet. swing then left-clicks and ticks once
 * to fire it. The game and titan fields are replaced on every ready call, so the zombie, dist and
 * live helpers only make sense after it. Zombies have their AI switched off, so any movement comes
 * from the ability.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirPlatformBase;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.IceWave;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.SelectTitanAbilityC2SPacket;
import com.draterel.ars_titans.registry.ModRegistry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;
import virtuoel.pehkui.api.ScaleTypes;

class AirIceAbilitiesTest {
    private Game game;
    private Titan titan;

    /** A game with the type's titan summoned at full energy and the ability selected as the screen selects it. */
    private void ready(String type, String ability) {
        // Only "Air" picks the air wand; any other type string gets the ice wand.
        game = TestGames.withWand(type.equals("Air") ? ModRegistry.AIR_TITAN_WAND : ModRegistry.ICE_TITAN_WAND);
        titan = TestGames.summon(game, type);
        titan.setCurrentEnergy(titan.getMaxEnergy());
        // The selection is sent before the single tick, so each test starts with the ability
        // chosen and one tick already run.
        ModMessages.sendToServer(new SelectTitanAbilityC2SPacket(ability));
        game.tick();
    }

    private void swing() {
        game.leftClick();
        game.tick();
    }

    /** A zombie without AI standing on the floor. */
    private Zombie zombie(double x, double z) {
        Zombie z0 = EntityType.ZOMBIE.m_20615_(game.overworld());
        // With AI off the zombie does not walk on its own, so a change in distance can only come
        // from the ability.
        z0.setNoAi(true);
        z0.m_6034_(x, 0, z);
        game.overworld().m_7967_(z0);
        return z0;
    }

    private double dist(Entity e) {
        // Distance between the m_20182_ positions of the entity and the titan.
        return e.m_20182_().m_82554_(titan.m_20182_());
    }

    private <T extends Entity> List<T> live(Class<T> type) {
        List<T> out = new ArrayList<>();
        // Entities for which m_213877_ is true are left out, and the emptiness checks made after
        // an ability ends rely on that.
        for (Entity e : game.overworld().getAllEntities()) if (type.isInstance(e) && !e.m_213877_()) out.add(type.cast(e));
        return out;
    }

    @Test
    void airAuraPushesMobsAwayFromTheTitanEveryTenTicks() {
        ready("Air", "Air Aura");
        Zombie zombie = zombie(titan.m_20185_() + 3, titan.m_20189_());
        double before = dist(zombie);
        swing();
        assertTrue(((AirTitan) titan).getAirAuraRunning());
        // Two ticks after the swing, the first pulse must have moved the zombie more than 2 blocks
        // beyond its starting 3.
        game.tick(2);
        assertTrue(dist(zombie) > before + 2, "pushed away on the first tick");
        // The zombie is put back 3 blocks off and its velocity is zeroed, so any later movement
        // has to come from a new pulse.
        zombie.m_6034_(titan.m_20185_() + 3, 0, titan.m_20189_());
        zombie.m_20334_(0, 0, 0);
        Vec3 back = zombie.m_20182_();
        // 2 + 7 ticks leave it still, and 2 more reach 11 ticks after the swing, which brackets
        // the second pulse expected ten ticks after the first.
        game.tick(7);
        assertEquals(0, zombie.m_20182_().m_82554_(back), 1e-3, "no pulse in between");
        game.tick(2);
        assertTrue(zombie.m_20182_().m_82554_(back) > 2, "pushed again ten ticks after the first pulse");
    }

    @Test
    void shrinkScalesThePlayerByItsPropertyAndRestoresOnStop() {
        ready("Air", "Shrink");
        // A scale property of 5 must give a height scale of 0.5 once 40 ticks have passed.
        TestGames.sendProperties(titan, "Shrink", "scale", "5");
        swing();
        game.tick(40);
        assertEquals(0.5f, ScaleTypes.HEIGHT.getScaleData(game.player).getScale(), 1e-4);
        // A second swing toggles the running Shrink off, and the height scale must return to 1.
        swing();
        assertTrue(game.chat().contains("Deactivated Shrink"));
        assertEquals(1f, ScaleTypes.HEIGHT.getScaleData(game.player).getScale(), 1e-4);
    }

    @Test
    void platformHoldsThePlayerAndIsGoneAfterItsTimeToLive() {
        ready("Air", "Platform");
        // The player is lifted to y=10, so only the platform can keep it there.
        game.teleport(0.5, 10, 0.5);
        swing();
        assertEquals(1, live(AirPlatformBase.class).size());
        game.tick(40);
        assertEquals(10, game.player.m_20186_(), 0.05, "stands on the platform");
        // 40 + 25 = 65 ticks is past the 3 seconds (60 ticks) the message names. The next 20 ticks
        // give the player time to fall below 9.
        game.tick(25);
        assertTrue(live(AirPlatformBase.class).isEmpty(), "gone after 3 s");
        game.tick(20);
        assertTrue(game.player.m_20186_() < 9, "falls once it is gone");
    }

    @Test
    void platformThatStaysUntilDispelledGoesWhenRightClickedWithTheWand() {
        ready("Air", "Platform");
        // With stayUntilDispelled active, the platform must still exist after 200 ticks; get(0)
        // would throw otherwise.
        TestGames.sendProperties(titan, "Platform", "stayUntilDispelled", "active");
        swing();
        game.tick(200);
        AirPlatformBase platform = live(AirPlatformBase.class).get(0);
        game.lookAt(platform.m_20185_(), platform.m_20186_(), platform.m_20189_());
        game.rightClick();
        game.tick();
        assertTrue(live(AirPlatformBase.class).isEmpty());
    }

    @Test
    void iceWaveSendsFourGrowingWavesAlongTheLookThatHurtMobs() {
        ready("Ice", "Ice Wave");
        // The zombie stands 8 blocks along +z. Because the waves are sorted by z and must keep x
        // near 0.5, look(0, 0) is expected to send them straight along +z through it.
        Zombie zombie = zombie(0.5, 8.5);
        game.look(0, 0);
        swing();
        game.tick(35);
        List<IceWave> waves = live(IceWave.class);
        waves.sort(Comparator.comparingDouble(Entity::m_20189_));
        assertEquals(4, waves.size());
        for (int i = 0; i < 4; i++) {
            // After sorting, the wave at index i must have height scale i + 1: the nearest is 1
            // and the farthest is 4.
            assertEquals(i + 1, ScaleTypes.HEIGHT.getScaleData(waves.get(i)).getScale(), 1e-4);
            assertEquals(0.5, waves.get(i).m_20185_(), 0.1, "along the look");
        }
        assertTrue(waves.get(0).m_20189_() > 1 && waves.get(3).m_20189_() > 10);
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        // 100 more ticks end the ability, and no wave may remain.
        game.tick(100);
        assertTrue(live(IceWave.class).isEmpty(), "removed when the ability ends");
    }

    @Test
    void iceBlessingHealsThePlayerTwoEverySixtyTicks() {
        ready("Ice", "Ice Blessing");
        // Health starts at 10, so each heal of 2 can be read exactly.
        game.player.m_21153_(10);
        swing();
        // No heal at 55 ticks but one by 65 puts the first heal between them. Another 60 ticks
        // must bring health to 14.
        game.tick(55);
        assertEquals(10, game.player.m_21223_(), 1e-4);
        game.tick(10);
        assertEquals(12, game.player.m_21223_(), 1e-4);
        game.tick(60);
        assertEquals(14, game.player.m_21223_(), 1e-4);
    }

    @Test
    void frostFieldSlowsLivingMobsAroundTheTitan() {
        ready("Ice", "Frost Field");
        Zombie near = zombie(titan.m_20185_() + 5, titan.m_20189_());
        swing();
        assertTrue(((IceTitan) titan).getFrostFieldRunning());
        // After 205 ticks the zombie 5 blocks away must have the effect at amplifier 4. The
        // player, also near the titan, must not have it.
        game.tick(205);
        assertEquals(4, near.getEffect(MobEffects.f_19597_).getAmplifier());
        assertFalse(game.player.m_21023_(MobEffects.f_19597_));
    }
}
