/*
 * Checks in one pass that loading the mod registers the three wands, the crystal, the entity types
 * and the player capability. It then sends each client-to-server packet and checks the server-side
 * result. The packet steps depend on their order: the recall packet creates the titan that the
 * teleport, select, update, save-position and deactivate steps then act on. The game is built with
 * the Air wand, and every record lookup uses the "Air" type.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.capability.ClientTitanOwnerCapability;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.gui.ArsTitansWandScreen;
import com.draterel.ars_titans.item.titan_items.TitanEnergyCrystal;
import com.draterel.ars_titans.item.wands.TitanWand;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.*;
import com.draterel.ars_titans.registry.ModRegistry;
import com.draterel.ars_titans.registry.TitansPositionTracker;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The mod loads into the host with its items, entity types, packets and player capability. */
class LoadTest {

    @Test
    void modLoadsItsItemsEntityTypesPacketsAndCapability() {
        Game game = TestGames.withWand(ModRegistry.AIR_TITAN_WAND);

        // Each wand item carries its titan type as the titanType field.
        assertEquals("Air", ((TitanWand) ForgeRegistries.ITEMS.getValue(ArsTitans.prefix("air_titan_wand"))).titanType);
        assertEquals("Earth", ((TitanWand) ForgeRegistries.ITEMS.getValue(ArsTitans.prefix("earth_titan_wand"))).titanType);
        assertEquals("Ice", ((TitanWand) ForgeRegistries.ITEMS.getValue(ArsTitans.prefix("ice_titan_wand"))).titanType);
        assertInstanceOf(TitanEnergyCrystal.class, ForgeRegistries.ITEMS.getValue(ArsTitans.prefix("titan_energy_crystal")));
        for (String id : List.of("air_titan", "air_titan_aura", "air_titan_basic_projectile", "air_platform_base", "earth_titan",
                "earth_titan_base_circle", "earth_titan_base_drill", "nature_shot", "ice_titan", "ice_wave", "icicle"))
            assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(ArsTitans.prefix(id)), id);
        // A non-null "Air" record before any titan exists shows that the capability is attached to
        // the player.
        assertNotNull(TestGames.record(game, "Air"), "capability on the player");

        // Each client-to-server packet reaches its handler on the server (an unknown packet would throw).
        ModMessages.sendToServer(new WandRecallOrCreateTitanC2SPacket());
        Titan titan = TestGames.record(game, "Air").titan;
        assertTrue(game.chat().contains("Calling out titan"));
        // The titan's m_20149_ id must have reached the client-side record through the
        // server-to-client update.
        assertEquals(titan.m_20149_(), ClientTitanOwnerCapability.getTitanDataByType("Air").titanUUID, "S2C record update");

        game.teleport(6.5, 0, 6.5);
        ModMessages.sendToServer(new TeleportTitanToOwnerC2SPacket());
        // Only x and z are compared with the player's 6.5, 6.5; y is not checked.
        assertEquals(6.5, titan.m_20185_(), 1e-6);
        assertEquals(6.5, titan.m_20189_(), 1e-6);

        // At least two abilities must be available. The name at index 1 must become the selected
        // one.
        String name = titan.availableAbilities.get(1).name;
        ModMessages.sendToServer(new SelectTitanAbilityC2SPacket(name));
        assertEquals(name, titan.selectedAbility.name);

        // A copy holding only the first ability replaces the whole list, leaving size 1.
        ArrayList<TitanAbility> one = new ArrayList<>(titan.availableAbilities.subList(0, 1));
        ModMessages.sendToServer(new UpdateTitanAbilitiesC2SPacket(one));
        assertEquals(1, titan.availableAbilities.size());

        ModMessages.sendToServer(new OpenTitanWandScreenC2SPacket());
        assertInstanceOf(ArsTitansWandScreen.class, game.mc.f_91080_);
        // The screen the packet opened is closed again with m_91152_(null).
        game.mc.m_91152_(null);

        // The tracker is fetched from the level's data storage with its load and create factories.
        // It is cleared first, so the titan's entry can only come from the save packet.
        TitansPositionTracker tracker = game.overworld().m_8895_().m_164861_(TitansPositionTracker::load, TitansPositionTracker::create, TitansPositionTracker.TRACKER_NAME);
        tracker.titanPositions.clear();
        ModMessages.sendToServer(new SaveTitanPosAfterLeavingLevelC2SPacket());
        assertTrue(tracker.titanPositions.containsKey(titan.m_20149_()));

        // A string that is not a UUID must produce the not-found chat message.
        ModMessages.sendToServer(new DeactivateAllTitanAbilitiesC2SPacket("not-a-uuid"));
        assertTrue(game.chat().contains("Could not find titan to disable abilities"));

        // These two steps have no assertions; they pass as long as handling does not throw.
        ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_GO_FORWARD));
        ModMessages.sendToServer(new ExampleC2SPacket());
    }
}
