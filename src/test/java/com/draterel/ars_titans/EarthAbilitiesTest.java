/*
 * Fires each Earth titan ability on the flat test world and checks the exact blocks it changes,
 * the item drops and the energy it takes. earth builds the game with the Earth wand and summons a
 * titan at full energy. It writes the given property pairs into a copy of the ability list,
 * recomputes the cost, and sends the list and then the selection. fireAt aims at a floor point and
 * left-clicks, returning the layer the tests use as y0. abilityEntity reads keyed entities of the
 * first running ability, and drops counts live item entities, which is how digging without voiding
 * is measured.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.SelectTitanAbilityC2SPacket;
import com.draterel.ars_titans.networking.packets.UpdateTitanAbilitiesC2SPacket;
import com.draterel.ars_titans.registry.ModRegistry;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Earth abilities fired with the Earth wand: their effect on the flat world (grass y=-1, dirt -2..-4, stone below). */
class EarthAbilitiesTest {
    private Game game;
    private Titan titan;

    /** A summoned Earth titan at full energy with the ability selected, its properties set and sent as the screen does. */
    private void earth(String ability, String... props) {
        game = TestGames.withWand(ModRegistry.EARTH_TITAN_WAND);
        titan = TestGames.summon(game, "Earth");
        titan.setCurrentEnergy(titan.getMaxEnergy());
        ArrayList<TitanAbility> list = new ArrayList<>(titan.availableAbilities);
        for (TitanAbility a : list)
            if (a.name.equals(ability)) {
                // props is read in pairs of name then value; for example ("cycles", "2") sets
                // cycles to 2. An odd count makes props[i + 1] throw
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < props.length; i += 2) a.customPropertiesList.get(props[i]).value = props[i + 1];
                // The cost is recomputed after the values change, so the energy asserts see the
                // cost for these settings.
                a.computeCost();
            }
        // The updated list goes first, so the selection that follows refers to the ability
        // carrying the new properties.
        ModMessages.sendToServer(new UpdateTitanAbilitiesC2SPacket(list));
        ModMessages.sendToServer(new SelectTitanAbilityC2SPacket(ability));
    }

    /** Swings the wand at a floor point; returns the layer of the block hit (where the ability is placed). */
    private int fireAt(double x, double z) {
        game.lookAt(x, 0, z);
        game.leftClick();
        // Floors the y coordinate from m_19907_(100, 0, false) on the player; for example, y -0.5
        // becomes layer -1.
        return (int) Math.floor(game.player.m_19907_(100, 0, false).m_82450_().f_82480_);
    }

    private boolean is(int x, int y, int z, Block block) {
        return game.overworld().m_8055_(new BlockPos(x, y, z)).m_60713_(block);
    }

    private long drops() {
        return game.overworld().getAllEntities().stream().filter(e -> e instanceof ItemEntity && !e.m_213877_()).count();
    }

    private Entity abilityEntity(String key) {
        // Only the first running ability is read, so each test keeps at most one running at a
        // time.
        return titan.runningAbilities.get(0).abilityEntities.get(key);
    }

    @Test
    void fallTrapOpensHoleUnderFirstMobOnItsCircle() {
        earth("Fall Trap");
        fireAt(4.5, 0.5);
        Entity circle = abilityEntity("circleBase");
        // The player standing on the circle for 5 ticks must leave the block at (4,-1,0) as it
        // was.
        game.teleport(circle.m_20185_(), circle.m_20186_(), circle.m_20189_());
        game.tick(5);
        assertTrue(is(4, -1, 0, Blocks.f_50440_), "the player does not spring it");
        Zombie zombie = EntityType.ZOMBIE.m_20615_(game.overworld());
        zombie.m_146884_(circle.m_20182_());
        game.overworld().m_7967_(zombie);
        // Two ticks after the zombie arrives, (4,-1,0), (4,-2,0) and (5,-1,1) must be open.
        // (6,-1,0) and (4,-4,0) keep their blocks, which bounds the hole to size 1.
        game.tick(2);
        assertTrue(is(4, -1, 0, Blocks.AIR) && is(4, -2, 0, Blocks.AIR) && is(5, -1, 1, Blocks.AIR));
        assertTrue(is(6, -1, 0, Blocks.f_50440_) && is(4, -4, 0, Blocks.f_50493_), "only size 1 around the circle");
        assertTrue(drops() > 0);
        assertTrue(circle.m_213877_() && titan.runningAbilities.isEmpty());
    }

    @Test
    void fallTrapVoidsBlocksWhenSetAndExpiresUnsprung() {
        // voidBlocks makes the hole leave no drops, and timeToLive 1 sets the expiry checked on
        // the second trap.
        earth("Fall Trap", "voidBlocks", "active", "timeToLive", "1");
        fireAt(4.5, 0.5);
        Zombie zombie = EntityType.ZOMBIE.m_20615_(game.overworld());
        zombie.m_146884_(abilityEntity("circleBase").m_20182_());
        game.overworld().m_7967_(zombie);
        game.tick(2);
        assertTrue(is(4, -1, 0, Blocks.AIR));
        assertEquals(0, drops());
        game.tick(5);
        fireAt(8.5, 0.5);
        Entity circle = abilityEntity("circleBase");
        // The second trap must still stand after 19 ticks and be gone after 23, which puts its
        // expiry in between. The ground under it stays as it was because nothing stepped on it.
        game.tick(19);
        assertFalse(circle.m_213877_());
        game.tick(4);
        assertTrue(circle.m_213877_() && titan.runningAbilities.isEmpty());
        assertTrue(is(8, -1, 0, Blocks.f_50440_));
    }

    @Test
    void natureDrillDigsDiscPerCycleSteppingDown() {
        earth("Nature Drill", "cycles", "2");
        int y0 = fireAt(4.5, 0.5);
        // 105 is the expected full energy and 75 the cost for 2 cycles, all taken at the swing.
        assertEquals(105 - 75, titan.getCurrentEnergy(), 0.01);
        game.tick();
        Entity drill = abilityEntity("drill");
        // The drill appears about 9 above the hit layer, within 1.
        assertEquals(y0 + 9, drill.m_20186_(), 1, "dropped from above the hit");
        game.tick(9);
        // After 10 ticks one 3x3 disc is open in layer y0-1, centred on (4,0) and reaching one
        // deeper at the centre. (6,y0-1,0), (5,y0-1,2) and (4,y0-3,0) lie outside it.
        assertTrue(is(4, y0 - 2, 0, Blocks.AIR) && is(3, y0 - 1, 1, Blocks.AIR) && is(5, y0 - 1, -1, Blocks.AIR));
        assertFalse(is(4, y0 - 3, 0, Blocks.AIR) || is(6, y0 - 1, 0, Blocks.AIR) || is(5, y0 - 1, 2, Blocks.AIR), "one 3x3 disc");
        long firstDisc = drops();
        // The 9-block disc must have produced at least 18 drops.
        assertTrue(firstDisc >= 18);
        game.tick(60);
        // 60 ticks later the second cycle has opened y0-3 and y0-4 but not y0-5, and it adds
        // exactly 18 more drops.
        assertTrue(is(4, y0 - 3, 0, Blocks.AIR) && is(4, y0 - 4, 0, Blocks.AIR) && !is(4, y0 - 5, 0, Blocks.AIR), "digStep 2 lower");
        assertEquals(firstDisc + 18, drops());
        game.tick(30);
        // After both cycles the drill is gone and no ability runs.
        assertTrue(drill.m_213877_() && titan.runningAbilities.isEmpty());
    }

    @Test
    void natureDrillEndsWhenItsCircleIsRightClicked() {
        earth("Nature Drill");
        fireAt(4.5, 0.5);
        game.tick();
        Entity drill = abilityEntity("drill"), circle = abilityEntity("circleBase");
        // Right-clicking the circle one tick after firing must end both drill and circle before
        // anything is dug.
        game.lookAt(circle.m_20185_(), circle.m_20186_(), circle.m_20189_());
        game.rightClick();
        game.tick(20);
        assertTrue(drill.m_213877_() && circle.m_213877_() && titan.runningAbilities.isEmpty());
        assertTrue(is(4, -1, 0, Blocks.f_50440_), "nothing dug");
    }

    @Test
    void natureDrillVoidsBlocksOrTerrainWhenSet() {
        // earth rebuilds the game on each pass, so each property is checked on a fresh world.
        // Either one must dig the two layers with zero drops.
        for (String property : new String[] {"voidBlocks", "voidTerrain"}) {
            earth("Nature Drill", property, "active");
            int y0 = fireAt(4.5, 0.5);
            game.tick(12);
            assertTrue(is(4, y0 - 1, 0, Blocks.AIR) && is(4, y0 - 2, 0, Blocks.AIR), property);
            assertEquals(0, drops(), property);
        }
    }

    @Test
    void earthPillarBuildsHollowRingLayerByLayer() {
        earth("Earth Pillar", "height", "3");
        int y0 = fireAt(4.5, 0.5);
        game.tick(12);
        // At 12 ticks only ring layer y0 exists. Its blocks sit 2 from the centre at (4,0): (6,0),
        // (2,0), (4,2) and (5,-2).
        assertTrue(is(6, y0, 0, Blocks.f_50493_) && is(2, y0, 0, Blocks.f_50493_) && is(4, y0, 2, Blocks.f_50493_) && is(5, y0, -2, Blocks.f_50493_));
        assertTrue(is(6, y0 + 1, 0, Blocks.AIR), "next layer not yet");
        game.tick(30);
        // After 42 ticks the layers y0 to y0+2 are all present and y0+3 is empty, which matches
        // height 3.
        for (int y = y0; y < y0 + 3; y++) assertTrue(is(6, y, 0, Blocks.f_50493_) && is(4, y, -2, Blocks.f_50493_), "layer " + y);
        assertTrue(is(6, y0 + 3, 0, Blocks.AIR), "height 3");
        // The inside of the ring, (4,y0+1,0) and (5,y0+1,1), must stay open.
        assertFalse(is(4, y0 + 1, 0, Blocks.f_50493_) || is(5, y0 + 1, 1, Blocks.f_50493_), "hollow");
        assertTrue(titan.runningAbilities.isEmpty());
    }

    @Test
    void earthPillarFilledStoneAndUpToThePlayer() {
        earth("Earth Pillar", "hollow", "inactive", "stone", "active");
        int y0 = fireAt(4.5, 0.5);
        // The filled stone pillar costs 40 of the 105.
        assertEquals(105 - 40, titan.getCurrentEnergy(), 0.01);
        game.tick(25);
        // After 25 ticks layer y0 is filled out to (6,y0,0) but not (7,y0,0), and y0+1 is still
        // empty.
        assertTrue(is(4, y0, 0, Blocks.f_50069_) && is(5, y0, 1, Blocks.f_50069_) && is(6, y0, 0, Blocks.f_50069_));
        assertTrue(is(4, y0 + 1, 0, Blocks.AIR) && !is(7, y0, 0, Blocks.f_50069_));

        earth("Earth Pillar", "toMe", "active", "height", "2");
        // With toMe active and the player at y=6, the column at x=5 must run from y=1 up to y=5,
        // the layer under its feet, and leave y=6 empty.
        game.teleport(0.5, 6, 0.5);
        fireAt(3.5, 0.5);
        game.tick(100);
        assertTrue(is(5, 5, 0, Blocks.f_50493_) && is(5, 1, 0, Blocks.f_50493_), "up to the layer under the player's feet");
        assertTrue(is(5, 6, 0, Blocks.AIR));
    }

    @Test
    void earthWalkerLaysGrassUnderTheWalkingPlayer() {
        earth("Earth Walker");
        fireAt(4.5, 0.5);
        game.teleport(0.5, 10, 0.5);
        // Dropped from y=10, after 20 ticks the player must stand above y=5 on what was laid. The
        // top row under it runs from x=0 to x=2, the row below from x=0 to x=1, and x=3 on top and
        // x=2 below are left open.
        game.tick(20);
        BlockPos under = game.player.m_20183_().m_7495_();
        assertTrue(game.player.m_20186_() > 5, "stands on what it laid");
        assertTrue(is(0, under.m_123342_(), 0, Blocks.f_50440_) && is(2, under.m_123342_(), 0, Blocks.f_50440_));
        assertTrue(is(0, under.m_123342_() - 1, 0, Blocks.f_50069_) && is(1, under.m_123342_() - 1, 0, Blocks.f_50069_));
        assertTrue(is(3, under.m_123342_(), 0, Blocks.AIR) && is(2, under.m_123342_() - 1, 0, Blocks.AIR));
        // Moved to x=6.5 at the same height, within 6 ticks the top row must be laid again from
        // x=6 to x=8.
        game.teleport(6.5, game.player.m_20186_(), 0.5);
        game.tick(6);
        under = game.player.m_20183_().m_7495_();
        assertTrue(game.player.m_20186_() > 5 && is(6, under.m_123342_(), 0, Blocks.f_50440_) && is(8, under.m_123342_(), 0, Blocks.f_50440_));
        Entity circle = abilityEntity("circleBase");
        // A further left-click ends the running walker and takes away its circle.
        game.leftClick();
        game.tick();
        assertTrue(circle.m_213877_() && titan.runningAbilities.isEmpty());
    }

    @Test
    void earthWalkerRadiusRaisesItsChannelingCost() {
        earth("Earth Walker", "radius", "4");
        fireAt(4.5, 0.5);
        // The tick right after firing is skipped, so the swing's own cost is not part of before.
        game.tick();
        float before = titan.getCurrentEnergy();
        game.tick(10);
        // With radius 4, each tick nets 0.35 minus the regeneration, so 10 ticks drain 10 × (0.35
        // − regeneration).
        assertEquals(10 * (0.35 - titan.getEnergyRegeneration()), before - titan.getCurrentEnergy(), 0.01);
    }

    @Test
    void natureShotFliesStraightAndBlastsTerrainUntilPierceIsSpent() {
        earth("Nature Shot", "pierce", "2");
        fireAt(8.5, 0.5);
        // The shot with pierce 2 costs 20 of the 105.
        assertEquals(105 - 20, titan.getCurrentEnergy(), 0.01);
        game.tick(8);
        Entity shot = abilityEntity("shot");
        // The shot keeps the aim's z of 0.5. At 8 ticks it is still airborne beyond x=4, and
        // (4,-1,0) has not been blasted.
        assertEquals(0.5, shot.m_20189_(), 0.01);
        assertTrue(shot.m_20185_() > 4 && shot.m_20186_() > 0 && is(4, -1, 0, Blocks.f_50440_), "not yet");
        game.tick(10);
        // By 18 ticks the first blast has opened (8,-1,0) and (7,-2,1) at the aim point, while
        // (11,-3,0) is still intact.
        assertTrue(is(8, -1, 0, Blocks.AIR) && is(7, -2, 1, Blocks.AIR) && is(4, -1, 0, Blocks.f_50440_), "first blast");
        assertTrue(is(11, -3, 0, Blocks.f_50493_), "second not yet");
        game.tick(10);
        // The second blast opens (11,-3,0), farther and lower along the line. With pierce 2 spent,
        // the shot is gone and (14,-1,0) and (12,-5,0) are left as they were.
        assertTrue(is(11, -3, 0, Blocks.AIR), "second blast, deeper along the line");
        assertTrue(drops() > 0 && shot.m_213877_() && titan.runningAbilities.isEmpty());
        assertTrue(is(14, -1, 0, Blocks.f_50440_) && is(12, -5, 0, Blocks.f_50069_), "nothing after the pierce is spent");
    }
}
