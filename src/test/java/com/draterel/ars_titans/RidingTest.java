/*
 * Exercises riding an Air titan: mounting with an empty hand, steering with the movement keys,
 * cycling fly modes, the energy drain, dismounting, and where the rider sits. Each test starts
 * from summoned() or mounted(), which set the shared game and titan fields. hold() measures
 * movement as the change in the titan's position across one key hold. Mounting scales the player
 * to 0.2, adds 5 to reach and attack range, switches the titan to follow its owner and sets the
 * key listener; getting off undoes all of this. The tests check these effects on the server player
 * and on the client's local player.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.registry.ModRegistry;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * JUnit builds a new instance for each test, so the game and titan fields never carry over between
 * tests.
 */
class RidingTest {
    private Game game;
    private AirTitan titan;

    /** A summoned Air titan at full energy, the player two blocks before it looking at it with an empty hand. */
    private void summoned() {
        game = TestGames.withWand(ModRegistry.AIR_TITAN_WAND);
        titan = (AirTitan) TestGames.summon(game, "Air");
        // Full energy keeps riding's drain from ejecting the player during a test.
        titan.setCurrentEnergy(titan.getMaxEnergy());
        // The player stands at z 2.5 and looks 0.3 above the titan's feet; hotbar slot 1 is the
        // empty hand and slot 0 holds the wand.
        game.teleport(0.5, 0, 2.5);
        game.lookAt(titan.m_20185_(), titan.m_20186_() + 0.3, titan.m_20189_());
        game.selectHotbar(1);
    }

    /** As summoned(), then right-clicked, ridden one tick and turned to face -x (yaw 90). */
    private void mounted() {
        summoned();
        game.rightClick();
        game.tick();
        game.look(90, 0);
    }

    /** Holds the key for n ticks, lets go, and returns how far the titan moved meanwhile. */
    private Vec3 hold(int key, int ticks) {
        // The distance is measured up to the release, so drift in later ticks is not counted.
        Vec3 from = titan.m_20182_();
        game.pressKey(key);
        game.tick(ticks);
        game.releaseKey(key);
        return titan.m_20182_().m_82546_(from);
    }

    private double attr(Attribute a) {
        return game.player.m_21051_(a).m_22135_();
    }

    /** The mod's registered TitanKeyListener (null while off); nothing outside shows whether it listens. */
    private static Object keyListener() throws ReflectiveOperationException {
        // The field is private and static, so it is read by reflection with a null receiver.
        var f = ArsTitans.class.getDeclaredField("titanKeyListener");
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    void emptyHandRightClickMountsTheOwnedTitan() throws Exception {
        summoned();
        // The base values are read before mounting so the +5 bonus can be checked against them.
        double reach = attr(ForgeMod.REACH_DISTANCE.get()), range = attr(ForgeMod.ATTACK_RANGE.get());
        titan.setWalkMode(Titan.WALK_MODE_FOLLOW_WAND_TARGET);
        game.selectHotbar(0);
        // A right-click with the wand in hand must not mount.
        game.rightClick();
        assertNull(game.player.m_20202_(), "the wand in hand does not mount");
        game.selectHotbar(1);
        game.rightClick();
        game.tick();
        assertSame(titan, game.player.m_20202_());
        assertSame(game.clientOf(titan), game.localPlayer.m_20202_());
        assertEquals(0.2f, ScaleTypes.HEIGHT.getScaleData(game.player).getScale(), 1e-6);
        assertEquals(0.2f, ScaleTypes.WIDTH.getScaleData(game.player).getScale(), 1e-6);
        assertEquals(reach + 5, attr(ForgeMod.REACH_DISTANCE.get()), 1e-9);
        assertEquals(range + 5, attr(ForgeMod.ATTACK_RANGE.get()), 1e-9);
        // Mounting switches the titan from following the wand target to following its owner, and a
        // chat line announces it.
        assertEquals(Titan.WALK_MODE_FOLLOW_OWNER, titan.getWalkMode());
        assertTrue(game.chat().contains("Titan is now following owner"));
        assertNotNull(keyListener());
    }

    @Test
    void movementKeysSteerTheTitanTheRiderFaces() {
        mounted();
        Vec3 w = hold(GLFW.GLFW_KEY_W, 5);
        // At yaw 90, five ticks of W move the titan more than a block toward -x with no z drift,
        // and the titan turns to the rider's yaw.
        assertTrue(w.f_82479_ < -1 && Math.abs(w.f_82481_) < 1e-6, "yaw 90 faces -x: " + w);
        assertEquals(90f, titan.getYRot(), 1e-4);
        // Twenty ticks let the titan come to rest; the next five must show no drift.
        game.tick(20);
        Vec3 still = titan.m_20182_();
        game.tick(5);
        assertEquals(still, titan.m_20182_(), "stops after the key comes up");
        game.look(0, 0);
        // Facing +z at yaw 0, S backs the titan toward -z.
        Vec3 s = hold(GLFW.GLFW_KEY_S, 3);
        assertTrue(s.f_82481_ < -0.5 && Math.abs(s.f_82479_) < 1e-6, "back from facing +z: " + s);
        assertEquals(0f, titan.getYRot(), 1e-4);
        // A moves toward +x and D toward -x, with 20 ticks between them to let the titan settle.
        Vec3 a = hold(GLFW.GLFW_KEY_A, 3);
        assertTrue(a.f_82479_ > 0.5, "left of +z is +x: " + a);
        game.tick(20);
        Vec3 d = hold(GLFW.GLFW_KEY_D, 3);
        assertTrue(d.f_82479_ < -0.5, "right of +z is -x: " + d);
        game.tick(20);
        // F switches to Hover, as the fly-mode test shows, so the vertical holds below are not
        // mixed with falling.
        TestGames.press(game, GLFW.GLFW_KEY_F);
        // Two ticks at 0.5 a tick over a block give 1.0; one tick at 0.2 over air gives 0.2; X
        // lowers the titan 0.2 a tick, so two ticks give -0.4.
        assertEquals(1.0, hold(GLFW.GLFW_KEY_SPACE, 2).f_82480_, 1e-6, "up: 0.5 a tick above a block");
        assertEquals(0.2, hold(GLFW.GLFW_KEY_SPACE, 1).f_82480_, 1e-6, "up: 0.2 a tick above air");
        assertEquals(-0.4, hold(GLFW.GLFW_KEY_X, 2).f_82480_, 1e-6, "descend key X");
    }

    @Test
    void keysTypedIntoAnOpenScreenDoNotSteerButAReleaseStillStops() {
        mounted();
        // The wand is selected so that Y opens a screen, and W typed into that screen must not
        // move the titan.
        game.selectHotbar(0);
        game.tick();
        TestGames.press(game, GLFW.GLFW_KEY_Y);
        assertNotNull(game.mc.f_91080_);
        assertEquals(new Vec3(0, 0, 0), hold(GLFW.GLFW_KEY_W, 5), "W typed into the open screen");
        game.mc.m_91152_(null);
        // W goes down with no screen open, then Y opens one before W comes up; the release must
        // still stop the titan.
        game.pressKey(GLFW.GLFW_KEY_W);
        game.tick(2);
        TestGames.press(game, GLFW.GLFW_KEY_Y);
        game.releaseKey(GLFW.GLFW_KEY_W);
        game.tick(20);
        Vec3 at = titan.m_20182_();
        game.tick(5);
        assertEquals(at, titan.m_20182_());
    }

    @Test
    void flyModeKeyCyclesModesAndEachMovesItsOwnWay() {
        mounted();
        // Four ticks of climbing get the titan airborne before the modes are cycled.
        hold(GLFW.GLFW_KEY_SPACE, 4);
        TestGames.press(game, GLFW.GLFW_KEY_F);
        assertEquals(AirTitan.TITAN_FLY_HOVER, titan.getCurrentFlyMode());
        assertTrue(titan.m_20068_());
        Vec3 at = titan.m_20182_();
        game.tick(20);
        assertEquals(at, titan.m_20182_(), "Hover holds still");
        // At a 45 degree pitch down, one tick of W in Hover moves the titan 0.5 toward -x and not
        // at all in y.
        game.look(90, 45);
        Vec3 hover = hold(GLFW.GLFW_KEY_W, 1);
        assertEquals(-0.5, hover.f_82479_, 1e-6);
        assertEquals(0, hover.f_82480_, 1e-6, "Hover moves level whatever the pitch");

        TestGames.press(game, GLFW.GLFW_KEY_F);
        assertEquals(AirTitan.TITAN_FLY_DIRECTIONAL, titan.getCurrentFlyMode());
        assertTrue(titan.m_20068_());
        at = titan.m_20182_();
        game.tick(20);
        assertEquals(at, titan.m_20182_(), "Directional holds still");
        // Directional moves 0.6 along the look direction; at 45 degrees, x and y are equal at
        // about -0.424 each.
        Vec3 dir = hold(GLFW.GLFW_KEY_W, 1);
        assertEquals(0.6, dir.m_82553_(), 1e-6);
        assertEquals(dir.f_82479_, dir.f_82480_, 1e-6, "Directional follows the 45 degree pitch down");

        TestGames.press(game, GLFW.GLFW_KEY_F);
        assertEquals(AirTitan.TITAN_FLY_NORMAL, titan.getCurrentFlyMode());
        assertFalse(titan.m_20068_());
        // Normal mode turns gravity back on, so in three ticks the titan drops more than 0.3.
        double y = titan.m_20186_();
        game.tick(3);
        assertTrue(titan.m_20186_() < y - 0.3, "Jetpack falls");
        assertEquals(java.util.List.of("Titan is now in Hover fly mode", "Titan is now in Directional fly mode", "Titan is now in Normal fly mode"),
                game.chat().stream().filter(l -> l.endsWith("fly mode")).toList());
    }

    @Test
    void upMovementIsCappedAtHalfABlockATick() {
        mounted();
        game.pressKey(GLFW.GLFW_KEY_SPACE);
        double most = 0;
        // Over ten ticks with space held, the largest one-tick rise is exactly 0.5.
        for (int i = 0; i < 10; i++) {
            double y = titan.m_20186_();
            game.tick();
            most = Math.max(most, titan.m_20186_() - y);
        }
        assertEquals(0.5, most, 1e-6);
    }

    @Test
    void ridingCostsEnergyAndEjectsWhenItRunsOut() {
        mounted();
        float full = titan.getCurrentEnergy();
        // One tick is enough to show the riding drain outweighing regeneration.
        game.tick();
        assertTrue(titan.getCurrentEnergy() < full, "riding drains more than regeneration gives");
        // At zero energy, the next tick ejects the rider and sets the player's scale back to 1.
        titan.setCurrentEnergy(0);
        game.tick();
        assertNull(game.player.m_20202_());
        assertTrue(game.chat().contains("Titan ran out of energy. Ejecting passengers..."));
        assertEquals(1f, ScaleTypes.HEIGHT.getScaleData(game.player).getScale(), 1e-6);
    }

    @Test
    void sneakingDismountsAndRestoresThePlayer() throws Exception {
        summoned();
        double reach = attr(ForgeMod.REACH_DISTANCE.get()), range = attr(ForgeMod.ATTACK_RANGE.get());
        // Two rounds show the +5 bonus is added once, not stacked, and that the restore repeats.
        for (int round = 0; round < 2; round++) {
            game.lookAt(titan.m_20185_(), titan.m_20186_() + 0.3, titan.m_20189_());
            game.rightClick();
            game.tick();
            assertEquals(reach + 5, attr(ForgeMod.REACH_DISTANCE.get()), 1e-9, "added once");
            // F first puts the titan in Hover; after the sneak dismount, the fly mode is back to
            // Normal with gravity on.
            TestGames.press(game, GLFW.GLFW_KEY_F);
            game.sneak(true);
            game.tick();
            game.sneak(false);
            assertNull(game.player.m_20202_());
            assertNull(game.localPlayer.m_20202_());
            assertEquals(1f, ScaleTypes.HEIGHT.getScaleData(game.player).getScale(), 1e-6);
            assertEquals(1f, ScaleTypes.WIDTH.getScaleData(game.player).getScale(), 1e-6);
            assertEquals(reach, attr(ForgeMod.REACH_DISTANCE.get()), 1e-9);
            assertEquals(range, attr(ForgeMod.ATTACK_RANGE.get()), 1e-9);
            assertEquals(AirTitan.TITAN_FLY_NORMAL, titan.getCurrentFlyMode());
            assertFalse(titan.m_20068_());
            assertNull(keyListener());
            game.tick(60); // the 3 s boarding cooldown after getting off
            // The player is moved one block before the titan in z so that the next look and
            // right-click reach it.
            game.teleport(titan.m_20185_(), 0, titan.m_20189_() - 1);
        }
    }

    @Test
    void riderSitsAtNinetyPercentOfTheTitansHeight() {
        mounted();
        hold(GLFW.GLFW_KEY_SPACE, 3);
        game.tick();
        // The rider's y equals the titan's y plus 0.9 times its box height; for example, a
        // 3-block-tall titan puts the rider 2.7 above its feet.
        double h = titan.m_20191_().m_82376_();
        assertEquals(titan.m_20186_() + 0.9 * h, game.player.m_20186_(), 1e-6);
        assertEquals(game.clientOf(titan).m_20186_() + 0.9 * h, game.localPlayer.m_20186_(), 1e-6);
    }
}
