package com.draterel.ars_titans;

import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapabilityProvider;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbilityFactory;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.UpdateTitanAbilitiesC2SPacket;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/**
 * Shared set-up for the tests: a fresh stand-in game with one player.
 */
public final class TestGames {
    private TestGames() {}

    /** A new game whose player holds the wand in the first hotbar slot and looks at the floor two blocks ahead. */
    public static Game withWand(Supplier<Item> wand) {
        Game game = new Game();
        game.addPlayer("Dev");
        game.giveItem(wand.get());
        game.lookAt(0.5, 0, 3.5);
        game.tick();
        return game;
    }

    /** Presses and releases the key, then ticks once. */
    public static void press(Game game, int glfwKey) {
        game.pressKey(glfwKey);
        game.releaseKey(glfwKey);
        game.tick();
    }

    /** The player's record for a titan type ("Air", "Earth", "Ice") on the server. */
    public static TitanOwnerCapability.TitanData record(Game game, String titanType) {
        return game.player.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).resolve().orElseThrow().getTitanDataByType(titanType);
    }

    /** Sends the titan's ability list as the wand screen does after an edit: client copies, the named ability's
     *  properties set (key, value pairs) and its cost recomputed. */
    public static void sendProperties(Titan titan, String ability, String... props) {
        ArrayList<TitanAbility> list = new ArrayList<>();
        for (TitanAbility a : titan.availableAbilities) {
            TitanAbility copy = TitanAbilityFactory.getInstanceFromNbt(a.serializeAsNbt(false), null);
            if (copy.name.equals(ability)) {
                for (int i = 0; i < props.length; i += 2) copy.customPropertiesList.get(props[i]).value = props[i + 1];
                copy.computeCost();
            }
            list.add(copy);
        }
        ModMessages.sendToServer(new UpdateTitanAbilitiesC2SPacket(list));
    }

    /** Summons the held wand's titan with the recall key and returns the server titan. */
    public static Titan summon(Game game, String titanType) {
        press(game, GLFW.GLFW_KEY_R);
        return record(game, titanType).titan;
    }

    /** Adds a new entity of the type to the overworld at the point and mirrors it to the client. */
    public static <T extends Entity> T spawn(Game game, EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(game.overworld());
        e.m_6034_(x, y, z);
        game.overworld().m_7967_(e);
        game.sync();
        return e;
    }

    /** Puts the player two blocks north of the entity, at its height, looking at the middle of its box. */
    public static void aimAt(Game game, Entity e) {
        game.teleport(e.m_20185_(), e.m_20186_(), e.m_20189_() - 2);
        game.lookAt(e.m_20185_(), (e.m_20191_().minY + e.m_20191_().maxY) / 2, e.m_20189_());
    }
}
