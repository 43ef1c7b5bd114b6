/*
 * Checks that a player's titan records, the titan entities and the titan position tracker survive
 * death and respawn, a full save and reload, a direct NBT round trip, and the titan's chunk
 * unloading. Each test builds a world through TestGames with a wand in hand, summons a titan, then
 * drives it with keys and ticks. strand() is the shared setup for the far-away cases: it leaves an
 * Air titan sitting in a chunk that is no longer loaded. tracker() reads the stored tracker that R
 * consults, so a test can change a titan's last known dimension before pressing R.
 */
package com.draterel.ars_titans;

import static com.draterel.ars_titans.TestGames.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapability.TitanData;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.registry.ModRegistry;
import com.draterel.ars_titans.registry.TitansPositionTracker;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** The player's titan records, the titans themselves and the position tracker persist. */
class PersistenceTest {

    /**
     * Reads the tracker from the overworld's saved data under TRACKER_NAME, passing load and
     * create so it is either parsed from storage or made new.
     */
    private static TitansPositionTracker tracker(Game game) {
        return game.overworld().m_8895_().m_164861_(TitansPositionTracker::load, TitansPositionTracker::create, TitansPositionTracker.TRACKER_NAME);
    }

    /** Summons the Air titan, sits it and walks the owner off so that its chunk unloads. */
    private static String strand(Game game) {
        Titan titan = summon(game, "Air");
        // Sitting keeps the titan in place while the owner moves away.
        titan.toggleTitanSit();
        // 400 blocks along x is far enough that the next tick unloads the titan's chunk.
        game.teleport(game.player.m_20185_() + 400, 0, 0.5);
        game.tick();
        assertNull(game.overworld().m_8791_(titan.m_20148_()), "unloaded with its chunk");
        // The string form of the id is returned because callers use it as the key into the
        // tracker's titanPositions.
        return titan.m_20149_();
    }

    @Test
    void recordsAreKeptThroughRespawnAndSaveAndReload() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        String uuid = summon(game, "Air").m_20149_();
        // Dying and respawning must leave the record Alive, still holding the same titan UUID.
        game.die();
        game.respawn();
        assertEquals("Alive", record(game, "Air").titanSummonState);
        assertEquals(uuid, record(game, "Air").titanUUID);
        // A wand is handed over again so that R has one in hand after the respawn.
        game.giveItem(ModRegistry.AIR_TITAN_WAND.get());
        press(game, GLFW.GLFW_KEY_R);
        assertTrue(game.chat().contains("Recalled Air titan"));

        // After the reload the Recalled record carries the titan's saved state in titanState, and
        // the next summon brings the titan back under the same UUID.
        game.saveAndReload();
        assertEquals("Recalled", record(game, "Air").titanSummonState);
        assertNotNull(record(game, "Air").titanState);
        game.tick();
        assertEquals(uuid, summon(game, "Air").m_20149_());
    }

    @Test
    void titanRecordsRoundTripThroughNbt() {
        // Every field of one record is filled and the whole capability is saved; only the Earth
        // entry is copied into the tag that gets loaded below.
        TitanData data = new TitanData();
        data.titanUUID = "7f0e6a2e-0000-4000-8000-000000000001";
        data.titanState = new CompoundTag();
        data.titanState.m_128405_("currentLevel", 3);
        data.titanSummonState = TitanOwnerCapability.TITAN_STATE_DOWNED;
        data.titanDownedCd = 37;
        data.titanType = "Earth";
        TitanOwnerCapability cap = new TitanOwnerCapability();
        cap.earthTitanData = data;
        CompoundTag nbt = new CompoundTag();
        cap.saveNBTData(nbt);

        TitanOwnerCapability loaded = new TitanOwnerCapability();
        // The existing Ice record object is kept so the test can show that a tag without an Ice
        // key leaves it in place.
        TitanData kept = loaded.iceTitanData;
        CompoundTag earthOnly = new CompoundTag();
        earthOnly.m_128365_("earthTitanData", nbt.m_128469_("earthTitanData"));
        loaded.loadNBTData(earthOnly);
        TitanData back = loaded.getTitanDataByType("Earth");
        assertEquals(data.titanUUID, back.titanUUID);
        assertEquals(3, back.titanState.m_128451_("currentLevel"));
        assertEquals("Downed", back.titanSummonState);
        assertEquals(37, back.titanDownedCd);
        assertEquals("Earth", back.titanType);
        assertSame(kept, loaded.iceTitanData, "a missing key keeps the current record");
        // The default Air record of a fresh capability, written out and parsed back, comes out
        // Recalled with no UUID and no state.
        TitanData fresh = TitanData.createFromNbt(loaded.getTitanDataByType("Air").serializeAsNbt());
        assertEquals("Recalled", fresh.titanSummonState);
        assertNull(fresh.titanUUID);
        assertNull(fresh.titanState);
    }

    @Test
    void positionTrackerIsSavedInTheOverworldStorage() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        BlockPos at = titan.m_20183_();
        CompoundTag save = game.saveAndReload();

        // The tracker lives under the overworld's data, inside its own saved-data tag, in
        // titanPositions, keyed by the titan's UUID string.
        CompoundTag entry = save.m_128469_("levels").m_128469_("minecraft:overworld").m_128469_("data")
                .m_128469_(TitansPositionTracker.TRACKER_NAME).m_128469_("data").m_128469_("titanPositions").m_128469_(titan.m_20149_());
        // The position is stored as "x,y,z" text, so a titan at block 0, 0, 3 is stored as
        // "0,0,3".
        assertEquals(at.m_123341_() + "," + at.m_123342_() + "," + at.m_123343_(), entry.m_128461_("titanPosition"));
        assertEquals("minecraft:dimension", entry.m_128461_("levelRegistry"));
        assertEquals("minecraft:overworld", entry.m_128461_("levelLocation"));

        // Parsing the entry back gives a BlockPos equal to the summon position and the overworld
        // key; the toString check also compares the rebuilt key's text form.
        TitansPositionTracker.TitanPositionData loaded = tracker(game).titanPositions.get(titan.m_20149_());
        assertEquals(at, loaded.titanPosition);
        assertEquals(Level.OVERWORLD, loaded.titanLevel);
        assertEquals(Level.OVERWORLD.toString(), loaded.titanLevel.toString());
    }

    @Test
    void saveAndReloadBringsTheTitanBackWithItsStateAndRunningAbility() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        // Level 4, a crystal in slot 0, energy and a running Air Aura are the state the reload has
        // to restore.
        titan.setCurrentLevel(4);
        titan.itemHandler.setStackInSlot(0, new ItemStack(ModRegistry.TITAN_ENERGY_CRYSTAL.get()));
        titan.setCurrentEnergy(100f);
        titan.selectTitanAbility("Air Aura");
        game.leftClick();
        assertEquals("Air Aura", titan.runningAbilities.get(0).name);

        game.saveAndReload();
        // One tick after the reload lets the reloaded titan link back into the owner's record.
        game.tick();
        Titan back = record(game, "Air").titan;
        assertNotNull(back);
        // The titan comes back as a new object that keeps the old UUID.
        assertNotSame(titan, back);
        assertEquals(titan.m_20148_(), back.m_20148_());
        assertEquals(4, back.getCurrentLevel());
        assertSame(ModRegistry.TITAN_ENERGY_CRYSTAL.get(), back.itemHandler.getStackInSlot(0).m_41720_());
        assertEquals("Air Aura", back.selectedAbility.name);
        assertEquals(3, back.availableAbilities.size());
        assertEquals(1, back.runningAbilities.size());
        assertEquals("Air Aura", back.runningAbilities.get(0).name);
    }

    @Test
    void aRunningAbilityWhoseEntityIsNotLoadedWhenItResumesKeepsItsUuidAndGoesOn() {
        Game game = withWand(ModRegistry.EARTH_TITAN_WAND);
        Titan titan = summon(game, "Earth");
        titan.setCurrentEnergy(100f);
        // The pillar's height is set to 3 through sendProperties before it is cast, and five ticks
        // let it get under way before the drill is cast.
        sendProperties(titan, "Earth Pillar", "height", "3");
        titan.selectTitanAbility("Earth Pillar");
        game.leftClick();
        game.tick(5);
        titan.selectTitanAbility("Nature Drill");
        game.leftClick();
        var circle = titan.runningAbilities.get(0).abilityEntities.get("circleBase");
        // Moving both ability entities 400 blocks along x puts them outside the chunks that load
        // around the player after the reload.
        circle.m_6034_(400.5, 0, 0.5);
        titan.runningAbilities.get(1).abilityEntities.get("drill").m_6034_(400.5, 10, 0.5);
        game.tick();

        game.saveAndReload();
        game.tick();
        var running = record(game, "Earth").titan.runningAbilities;
        // The circleBase slot is empty after the reload, yet serializing with true still writes
        // its UUID string, so the link survives another save.
        assertNull(running.get(0).abilityEntities.get("circleBase"), "its chunk is not loaded");
        assertEquals(circle.m_20149_(), running.get(0).serializeAsNbt(true).m_128469_("abilityEntities").m_128461_("circleBase"));
        // Within 60 ticks both abilities end, which leaves the running list empty.
        assertDoesNotThrow(() -> game.tick(60), "the pillar goes on without its circle, the drill ends without its drill");
        assertTrue(running.isEmpty());
    }

    @Test
    void titanBackFromAnUnloadedChunkAnswersTheWandKeys() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        strand(game);
        // Returning to the origin and ticking loads the titan again from its chunk; the player
        // then steps to 8.5, 8.5 so that C has a new place to put it.
        game.teleport(0.5, 0, 0.5);
        game.tick();
        game.teleport(8.5, 0, 8.5);
        press(game, GLFW.GLFW_KEY_C);
        Titan titan = record(game, "Air").titan;
        assertFalse(titan.m_213877_());
        assertEquals(8.5, titan.m_20185_(), 0.3);
    }

    @Test
    void farTitanIsRecalledFromItsLastKnownPosition() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        strand(game);
        // R on a stranded titan prints its last known block. strand summoned it near x 0.5, z 3.5,
        // which is block 0, 0, 3. R also forces chunks there, and the assertion pins nine.
        press(game, GLFW.GLFW_KEY_R);
        assertTrue(game.chat().stream().anyMatch(l -> l.startsWith("Titan is far away. Trying to recall them using their last known position...0, 0, 3 | ")));
        assertEquals(9, game.overworld().getForcedChunks().size());
        // After 60 ticks the titan is recalled and every forced chunk is released.
        game.tick(60);
        assertTrue(game.chat().contains("Recalled Air titan"));
        assertTrue(game.overworld().getForcedChunks().isEmpty());
        assertEquals("Recalled", record(game, "Air").titanSummonState);

        // A titan last seen in another dimension is not searched for here.
        String uuid = strand(game);
        // With the tracked dimension changed to the Nether, R reports that dimension and forces no
        // chunk in the overworld.
        tracker(game).titanPositions.get(uuid).titanLevel = Level.NETHER;
        press(game, GLFW.GLFW_KEY_R);
        assertTrue(game.chat().contains("Titan was last seen at the dimension minecraft:the_nether. Go there and try recalling them again."));
        assertTrue(game.overworld().getForcedChunks().isEmpty());
    }

    @Test
    void aSecondRecallInsideThePendingSearchLeavesNoChunkForced() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        strand(game);
        // Two R presses in a row must give one recall, no failed-search message and no chunk left
        // forced.
        press(game, GLFW.GLFW_KEY_R);
        press(game, GLFW.GLFW_KEY_R);
        assertDoesNotThrow(() -> game.tick(60));
        assertEquals(1, game.chat().stream().filter("Recalled Air titan"::equals).count(), game.chat().toString());
        assertTrue(game.chat().stream().noneMatch(l -> l.startsWith("Could not find titan")), game.chat().toString());
        assertTrue(game.overworld().getForcedChunks().isEmpty());

        strand(game);
        game.saveAndReload();
        game.tick(5); // the search after joining has loaded the titan and waits to release its chunks
        // R pressed while the search after joining still holds chunks recalls the titan at once,
        // and the later release must still clear those chunks.
        press(game, GLFW.GLFW_KEY_R);
        assertEquals("Recalled", record(game, "Air").titanSummonState);
        assertDoesNotThrow(() -> game.tick(60));
        assertTrue(game.overworld().getForcedChunks().isEmpty());
    }
}
