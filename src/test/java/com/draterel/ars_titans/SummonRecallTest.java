/*
 * Covers the wand keys and the titan lifecycle: R summons a titan where the player looks or
 * recalls it with its state kept, C brings it to its owner, a killed titan goes through a downed
 * countdown, and the client's copy follows each record. Tests build a world with
 * TestGames.withWand, read the owner's per-type TitanData through record(), and read the client
 * side through ClientTitanOwnerCapability. A record moves between Alive, Recalled and Downed, and
 * each wand acts only on its own type's record.
 */
package com.draterel.ars_titans;

import static com.draterel.ars_titans.TestGames.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.capability.ClientTitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapability.TitanData;
import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.registry.ModRegistry;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** Summon and recall with R, teleport with C, downed titans; the client's copy of the records. */
class SummonRecallTest {

    @Test
    void recallKeySummonsAtTheLookedAtPointAndRecallKeepsTheState() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");

        assertTrue(game.chat().contains("Calling out titan"));
        // The titan appears near x 0.5, z 3.5 on the ground, the point the player looks at.
        assertEquals(0.5, titan.m_20185_(), 0.3);
        assertEquals(3.5, titan.m_20189_(), 0.3);
        assertEquals(0, titan.m_20186_(), 0.01);
        assertSame(game.player, titan.m_21826_());
        assertTrue(titan.m_21824_());
        assertEquals(105f, titan.getMaxEnergy(), 1e-4);
        assertEquals(0.1575f, titan.getEnergyRegeneration(), 1e-6);

        // Level, experience, energy, a crystal in slot 2, one ability removed and a new selection
        // are the state the recall has to keep; the abilities are written to NBT before R.
        titan.setCurrentLevel(3);
        titan.setCurrentExperience(42);
        titan.setCurrentEnergy(50f);
        titan.itemHandler.setStackInSlot(2, new ItemStack(ModRegistry.TITAN_ENERGY_CRYSTAL.get()));
        titan.availableAbilities.remove(0);
        titan.selectTitanAbility(titan.availableAbilities.get(1).name);
        titan.saveAbilitiesToNbt();
        String selected = titan.selectedAbility.name;

        press(game, GLFW.GLFW_KEY_R);
        assertTrue(game.chat().contains("Recalled Air titan"));
        // Recall removes the titan from the world and marks the record Recalled.
        assertTrue(titan.m_213877_());
        assertNull(game.overworld().m_8791_(titan.m_20148_()));
        assertEquals("Recalled", record(game, "Air").titanSummonState);

        Titan back = summon(game, "Air");
        assertNotSame(titan, back);
        assertEquals(3, back.getCurrentLevel());
        // The tolerances leave room for change during the ticks that recalling and summoning run,
        // and energy regenerates.
        assertEquals(42, back.getCurrentExperience(), 2);
        assertEquals(50f, back.getCurrentEnergy(), 1f);
        assertSame(ModRegistry.TITAN_ENERGY_CRYSTAL.get(), back.itemHandler.getStackInSlot(2).m_41720_());
        // The removed ability stays removed after the titan comes back.
        assertEquals(2, back.availableAbilities.size());
        assertEquals(selected, back.selectedAbility.name);
    }

    @Test
    void eachWandActsOnItsOwnTitan() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        game.giveItem(ModRegistry.EARTH_TITAN_WAND.get());
        Titan air = summon(game, "Air");
        // Slot 1 holds the Earth wand, which was given second.
        game.selectHotbar(1);
        Titan earth = summon(game, "Earth");
        assertEquals("Earth", earth.titanType);
        assertFalse(air.m_213877_());

        // R with the Earth wand recalls only the Earth titan; the Air record stays Alive.
        press(game, GLFW.GLFW_KEY_R);
        assertTrue(earth.m_213877_());
        assertFalse(air.m_213877_());
        assertEquals("Alive", record(game, "Air").titanSummonState);
        assertTrue(game.chat().contains("Recalled Earth titan"));
    }

    @Test
    void teleportKeyPutsTheTitanAtItsOwnerAndResetsTheWandTarget() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        titan.setWalkMode(Titan.WALK_MODE_FOLLOW_WAND_TARGET);
        // The wand target is pinned at the titan's current spot, so only a reset by C keeps the
        // titan from walking back there.
        titan.setTitanWandNavigationTarget(titan.m_20182_());
        game.teleport(20.5, 0, 20.5);

        press(game, GLFW.GLFW_KEY_C);
        assertEquals(20.5, titan.m_20185_(), 0.3);
        assertEquals(20.5, titan.m_20189_(), 0.3);
        game.tick(40);
        // Forty ticks after C, the titan is still within a block of the owner, so the target moved
        // with it.
        assertEquals(20.5, titan.m_20185_(), 1.0, "the wand target moved with the titan");
        assertEquals(20.5, titan.m_20189_(), 1.0);
    }

    @Test
    void deadTitanIsDownedForFiveSecondsThenComesBackWithATenthOfItsHealth() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        titan.setCurrentLevel(2);
        // Out-of-world damage of 10000 is lethal, and the record turns Downed with its UUID
        // cleared.
        titan.m_6469_(DamageSource.OUT_OF_WORLD, 10_000f);
        assertTrue(titan.m_213877_());
        TitanData rec = record(game, "Air");
        assertEquals("Downed", rec.titanSummonState);
        assertNull(rec.titanUUID);
        assertEquals("Downed", ClientTitanOwnerCapability.getTitanDataByType("Air").titanSummonState);

        press(game, GLFW.GLFW_KEY_R);
        // R on a downed titan only posts the wait message as the last chat line.
        assertEquals("Titan is downed. Wait 5s for them to recover then try again.", game.chat().get(game.chat().size() - 1));
        assertEquals(rec.titanDownedCd, ClientTitanOwnerCapability.getTitanDataByType("Air").titanDownedCd);

        // If titanDownedCd is N, N-1 ticks leave the record Downed and the Nth tick makes it
        // Recalled with the countdown at 0.
        game.tick(rec.titanDownedCd - 1);
        assertEquals("Downed", rec.titanSummonState);
        game.tick();
        assertEquals("Recalled", rec.titanSummonState);
        assertEquals(0, rec.titanDownedCd);

        Titan back = summon(game, "Air");
        // The titan returns with a tenth of its maximum health, within 0.2, and keeps its level.
        assertEquals(back.m_21233_() / 10, back.m_21223_(), 0.2f);
        assertEquals(2, back.getCurrentLevel());
    }

    @Test
    void anUntamedTitanIsHurtWithoutASourceEntityAndDiesAsAnyMob() {
        Game game = withWand(ModRegistry.EARTH_TITAN_WAND);
        for (EntityType<? extends Titan> type : List.of(ModEntityTypes.EARTH_TITAN.get(), ModEntityTypes.ICE_TITAN.get())) {
            Titan titan = spawn(game, type, 5.5, 0, 5.5);
            // Five points of magic damage lower health by exactly 5 from full.
            titan.m_6469_(DamageSource.f_19319_, 5f);
            assertEquals(titan.m_21233_() - 5, titan.m_21223_(), 1e-4, "magic has no source entity, nor has the titan an owner");
            titan.m_6469_(DamageSource.OUT_OF_WORLD, 10_000f);
            // Lethal damage puts an untamed titan in the dying pose, and within 20 ticks it is
            // removed.
            assertEquals(Pose.DYING, titan.m_20089_());
            game.tick(20);
            assertTrue(titan.m_213877_());
        }
        Titan away = spawn(game, ModEntityTypes.EARTH_TITAN.get(), 5.5, 0, 5.5);
        // The titan is tamed to a random owner UUID that no player in the world has.
        away.m_7105_(true);
        away.m_21816_(java.util.UUID.randomUUID());
        away.m_6469_(DamageSource.OUT_OF_WORLD, 10_000f);
        game.tick(20);
        assertFalse(away.m_213877_(), "a tamed titan whose owner is away is not lost");
    }

    @Test
    void clientCopyFollowsTheRecordAndLinksTheClientTitan() {
        Game game = withWand(ModRegistry.AIR_TITAN_WAND);
        Titan titan = summon(game, "Air");
        // The tick carries the record to the client, where the titan link points at the client's
        // copy of the entity.
        game.tick();
        TitanData client = ClientTitanOwnerCapability.getTitanDataByType("Air");
        assertEquals("Alive", client.titanSummonState);
        assertEquals(titan.m_20149_(), client.titanUUID);
        assertSame(game.clientOf(titan), client.titan);

        // Recalling clears the client record's UUID and titan link and sets it to Recalled.
        press(game, GLFW.GLFW_KEY_R);
        client = ClientTitanOwnerCapability.getTitanDataByType("Air");
        assertEquals("Recalled", client.titanSummonState);
        assertNull(client.titanUUID);
        assertNull(client.titan);
    }
}
