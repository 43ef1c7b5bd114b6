/*
 * Exercises the titan ability rules end to end through a scripted game. Each test gives the player
 * a wand and summons a titan. It then selects an ability through the same packet the ability
 * screen sends. It swings and ticks, and checks energy, experience, cooldown, chat messages and
 * spawned entities. The tests cover multiple, single and channeled abilities, the owner check on
 * deactivation, custom properties that change cost and effect, and NBT round trips through
 * TitanAbilityFactory.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.*;
import com.draterel.ars_titans.entity.custom.abilities.entities.custom.AirPlatformBase;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.DeactivateAllTitanAbilitiesC2SPacket;
import com.draterel.ars_titans.networking.packets.SelectTitanAbilityC2SPacket;
import com.draterel.ars_titans.registry.ModRegistry;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Game;

class AbilityRulesTest {
    /**
     * Set by ready or directly by a test; each test builds its own game and titan.
     */
    private Game game;
    private Titan titan;

    /** A game with the type's titan summoned, the given energy and the ability selected as the screen selects it. */
    private void ready(String type, String ability, float energy) {
        // Only two wands are chosen here: "Air" gets the air wand and any other type gets the ice
        // wand.
        game = TestGames.withWand(type.equals("Air") ? ModRegistry.AIR_TITAN_WAND : ModRegistry.ICE_TITAN_WAND);
        titan = TestGames.summon(game, type);
        ModMessages.sendToServer(new SelectTitanAbilityC2SPacket(ability));
        // Energy is set after selection, so each test starts from an exact value.
        titan.setCurrentEnergy(energy);
    }

    private void swing() {
        game.leftClick();
        // One tick after the click lets the server handle the swing and advance cooldown and
        // energy by one step.
        game.tick();
    }

    private int platforms() {
        int n = 0;
        // Platforms already removed are not counted, so expired ones drop out of the total.
        for (Entity e : game.overworld().getAllEntities()) if (e instanceof AirPlatformBase && !e.m_213877_()) n++;
        return n;
    }

    @Test
    void firingCostsEnergyStartsTheCooldownAndGivesXpOrTellsWhenEnergyIsShort() {
        ready("Air", "Platform", 30);
        int xp = titan.getCurrentExperience();
        swing();
        // 30 minus the cost of 10 gives 20, plus one tick of regeneration gives 20.16; the next
        // swing falls in the cooldown and spends nothing, so only another 0.16 is added, giving
        // 20.32.
        assertEquals(20.16, titan.getCurrentEnergy(), 0.01);
        assertTrue(titan.getCurrentExperience() - xp >= 100);
        assertEquals(titan.selectedAbility.baseAbilityCooldown - 1, titan.selectedAbility.abilityCooldown, "one tick counted once");
        swing();
        assertEquals(1, platforms(), "no firing while cooling down");
        assertEquals(20.32, titan.getCurrentEnergy(), 0.01);
        // Five ticks are enough for the cooldown to run out before the next swing.
        game.tick(5);
        swing();
        assertEquals(2, platforms(), "a multiple ability runs again beside the first");
        game.tick(5);
        titan.setCurrentEnergy(5);
        swing();
        // The required 10.0 in the message matches the cost deducted in the first swing.
        assertTrue(game.chat().contains("Titan is out of energy. Current energy: 5.0. Required energy: 10.0"));
        assertEquals(2, platforms());
    }

    @Test
    void aSwingWithTheWandOfATitanNotOutDoesNothing() {
        game = TestGames.withWand(ModRegistry.ICE_TITAN_WAND);
        game.giveItem(ModRegistry.AIR_TITAN_WAND.get());
        game.selectHotbar(1);
        titan = TestGames.summon(game, "Air");
        game.selectHotbar(0);
        TestGames.aimAt(game, titan);
        assertDoesNotThrow(game::leftClick, "never summoned, at another titan");
        game.selectHotbar(1);
        TestGames.press(game, org.lwjgl.glfw.GLFW.GLFW_KEY_R);
        assertDoesNotThrow(game::leftClick, "recalled");
    }

    @Test
    void aSingleAbilityRunsOnceAndTheNextSwingStopsItForFree() {
        ready("Ice", "Frost Field", 50);
        int xp = titan.getCurrentExperience();
        swing();
        assertTrue(game.chat().contains("Activated Frost Field"));
        assertTrue(titan.getCurrentExperience() - xp >= 100);
        assertTrue(((IceTitan) titan).getFrostFieldRunning());
        // Energy is read just before the stopping swing, so only that swing is measured, with 0.1
        // of slack.
        game.tick(10);
        float energy = titan.getCurrentEnergy();
        swing();
        assertTrue(game.chat().contains("Deactivated Frost Field"));
        assertTrue(titan.getCurrentEnergy() >= energy - 0.1, "stopping costs nothing");
        assertTrue(titan.runningAbilities.isEmpty());
        assertFalse(((IceTitan) titan).getFrostFieldRunning());
    }

    @Test
    void deactivatingAllAbilitiesActsOnlyOnTheSendersOwnTitan() {
        ready("Air", "Air Aura", 100);
        swing();
        // After m_21816_ with a random UUID, the test expects the titan to count as another
        // player's; the same titan id is sent both times, so only ownership differs.
        titan.m_21816_(java.util.UUID.randomUUID());
        ModMessages.sendToServer(new DeactivateAllTitanAbilitiesC2SPacket(titan.m_20149_()));
        assertEquals(1, titan.runningAbilities.size(), "another player's titan");
        assertTrue(game.chat().contains("Could not find titan to disable abilities"));
        titan.m_21816_(game.player.m_20148_());
        ModMessages.sendToServer(new DeactivateAllTitanAbilitiesC2SPacket(titan.m_20149_()));
        assertTrue(titan.runningAbilities.isEmpty());
    }

    @Test
    void aChanneledAbilityDrainsEveryTickAndIsCancelledWhenDry() {
        ready("Air", "Air Aura", 12);
        swing();
        float e1 = titan.getCurrentEnergy();
        game.tick(10);
        // Each tick the aura costs 0.25 while regeneration adds getEnergyRegeneration() back; with
        // the 0.16 seen in the first test, the net drain is 0.09 per tick, or 0.9 over 10 ticks.
        assertEquals(e1 - 10 * (0.25f - titan.getEnergyRegeneration()), titan.getCurrentEnergy(), 0.01);
        // Thirty more ticks at that drain empty the store, and the ability is expected to cancel
        // itself and clear its running flag.
        game.tick(30);
        assertTrue(game.chat().contains("Titan ran out of energy. Cancelling channeled ability Air Aura"));
        assertTrue(titan.runningAbilities.isEmpty());
        assertFalse(((AirTitan) titan).getAirAuraRunning());
    }

    @Test
    void propertiesSentFromTheAbilityListChangeTheNextFiringAndItsCost() {
        ready("Air", "Platform", 100);
        TestGames.sendProperties(titan, "Platform", "size", "3");
        swing();
        // Size 3 costs 30 instead of the default 10: 100 - 30 + 0.16 of regeneration over one tick
        // gives 70.16.
        assertEquals(70.16, titan.getCurrentEnergy(), 0.01);
        Entity platform = game.overworld().getAllEntities().stream().filter(e -> e instanceof AirPlatformBase).findFirst().orElseThrow();
        // m_82362_ of the platform's m_20191_() is expected to equal the chosen size of 3.
        assertEquals(3, platform.m_20191_().m_82362_(), 1e-4);
    }

    @Test
    void anAbilityComesBackFromNbtWithItsCustomProperties() {
        PlatformAbility platform = new PlatformAbility("Platform", "Creates a platform");
        platform.customPropertiesList.get("size").value = "4";
        platform.customPropertiesList.get("stayUntilDispelled").value = "active";
        // computeCost is called before serializing, so the saved cost reflects size 4, which gives
        // 40, ten per size step as size 3 gives 30.
        platform.computeCost();
        TitanAbility copy = TitanAbilityFactory.getInstanceFromNbt(platform.serializeAsNbt(false), null);
        assertInstanceOf(PlatformAbility.class, copy);
        assertEquals("Platform", copy.name);
        assertEquals("Creates a platform", copy.description);
        assertEquals(40, copy.energyCost);
        assertEquals(TitanAbility.ABILITY_TYPE_MULTIPLE, copy.abilityType);
        TitanAbility.CustomProperty size = copy.customPropertiesList.get("size");
        // A range property keeps its name, value, type, max and min; the value 4 lies between min
        // 1 and max 5.
        assertEquals(List.of("Platform Size", "4", "custom_property_range", "5", "1"), List.of(size.name, size.value, size.type, size.maxValue, size.minValue));
        assertEquals("active", copy.customPropertiesList.get("stayUntilDispelled").value);
        // timeToLive was never changed, so its default survives the round trip unchanged.
        assertEquals("3", copy.customPropertiesList.get("timeToLive").value);
    }

    @Test
    void theFactoryBuildsEachAbilityFromItsIdAndNothingFromAnUnknownOne() {
        List<Supplier<TitanAbility>> all = List.of(FallTrapAbility::new, NatureDrillAbility::new, EarthPillarAbility::new,
                EarthWalkerAbility::new, NatureShotAbility::new, AirAuraAbility::new, ShrinkAbility::new, PlatformAbility::new,
                IceWaveAbility::new, IceBlessingAbility::new, FrostFieldAbility::new);
        for (Supplier<TitanAbility> make : all) {
            TitanAbility ability = make.get();
            // The ability id is the assertion message, so a failure names the ability whose class
            // did not round-trip.
            assertSame(ability.getClass(), TitanAbilityFactory.getInstanceFromNbt(ability.serializeAsNbt(false), null).getClass(), ability.id);
        }
        CompoundTag unknown = new CompoundTag();
        // An id that no ability uses makes the factory return null instead of throwing.
        unknown.m_128359_("abilityId", "titan_ability:unknown");
        assertNull(TitanAbilityFactory.getInstanceFromNbt(unknown, null));
    }
}
