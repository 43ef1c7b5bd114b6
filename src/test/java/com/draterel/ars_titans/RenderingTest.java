/*
 * Renders the mod's entities, wands and the titans' crystal layer, then checks what was drawn and
 * which GeckoLib animation each controller chose. Entities are changed on the server side, and a
 * tick or sync copies the change to the client entity that draw() renders. playing() reads each
 * controller's current animation names from the animation data, which is keyed by the client
 * entity id, or by the item's identity hash for a wand. Vertex counts from the render collectors
 * show bones and layers appearing or hiding.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.registry.ModRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import standin.Game;

/** Each entity, wand and the crystal layer renders through GeckoLib with the animation its predicate picks. */
class RenderingTest {

    /** Animation names the animatable's controllers play after the last frame drawn, all controllers together. */
    private static List<String> playing(IAnimatable animatable, int id) {
        List<String> names = new ArrayList<>();
        // Names are appended one controller after another in the map's value order, and the
        // expected lists in the tests follow that grouping.
        for (AnimationController<?> c : animatable.getFactory().getOrCreateAnimationData(id).getAnimationControllers().values())
            names.addAll(c.getCurrentAnimationNames());
        return names;
    }

    /** Draws the client copy of the server titan and returns what its controllers play. */
    private static List<String> draw(Game game, Titan titan) {
        Entity client = game.clientOf(titan);
        // Rendering at partial tick 0 runs the controllers' predicates first, so the names read
        // afterwards match this frame.
        EntityRenderers.render(client, 0f);
        return playing((IAnimatable) client, client.m_19879_());
    }

    @Test
    void everyEntityTypeRendersThroughItsRegisteredRenderer() throws Exception {
        Game game = TestGames.withWand(ModRegistry.AIR_TITAN_WAND);
        int types = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            // Only entity types in the mod's namespace are spawned; every other registered type is
            // skipped.
            if (!ForgeRegistries.ENTITY_TYPES.getKey(type).getNamespace().equals(ArsTitans.MOD_ID)) continue;
            Entity e = type.m_20615_(game.overworld());
            // Entities are placed 3.5 blocks apart along x at z 8.5; for example, the fourth one
            // spawned (index 3) stands at x 10.5.
            e.m_6034_(3.5 * types, 0, 8.5);
            game.overworld().m_7967_(e);
            types++;
        }
        // The sync gives the client level its copies of the entities before the frame is drawn.
        game.sync();
        assertEquals(11, types);
        int drawn = 0;
        // A collector counts as drawn only if it received vertices.
        for (MultiBufferSource.Collector c : game.renderFrame(null)) if (c.vertexCount() > 0) drawn++;
        assertEquals(12, drawn, "the 11 entities and the held wand draw their models");
        // Every client entity except the local player must resolve to a renderer.
        for (Entity e : game.clientLevel().getAllEntities())
            if (e != game.localPlayer) assertNotNull(EntityRenderers.rendererFor(e), e.getType().toString());
    }

    @Test
    void eachWandRendersThroughItsClientRendererLoopingIdle() throws Exception {
        for (Supplier<Item> wand : List.of(ModRegistry.AIR_TITAN_WAND, ModRegistry.EARTH_TITAN_WAND, ModRegistry.ICE_TITAN_WAND)) {
            Game game = TestGames.withWand(wand);
            List<MultiBufferSource.Collector> drawn = game.renderFrame(null);
            // With only the wand held and no entities, the frame yields one collector.
            assertEquals(1, drawn.size(), "the held item's custom renderer");
            assertTrue(drawn.get(0).vertexCount() > 0);
            // The wand's animation data is keyed by the item's identity hash, and its controllers
            // play only idle.
            assertEquals(List.of("idle"), playing((IAnimatable) wand.get(), System.identityHashCode(wand.get())));
        }
    }

    @Test
    void titanWithCrystalInItsInventoryRendersTheCrystalLayer() {
        // The crystal layer's buffer is found under this render type, which is built from the
        // crystal texture.
        RenderType crystal = RenderType.m_110452_(ArsTitans.prefix("textures/item/titan-items/titan-energy-crystal-texture.png"));
        for (String type : List.of("Air", "Earth", "Ice")) {
            // Each wand is looked up by registry name; for example, "Ice" becomes ice_titan_wand
            // under the mod's prefix.
            Game game = TestGames.withWand(() -> ForgeRegistries.ITEMS.getValue(ArsTitans.prefix(type.toLowerCase() + "_titan_wand")));
            Titan titan = TestGames.summon(game, type);
            // The vertex count without a crystal serves as the baseline for the check with one.
            int plain = EntityRenderers.render(game.clientOf(titan), 0f).vertexCount();
            titan.itemHandler.setStackInSlot(0, new ItemStack(ModRegistry.TITAN_ENERGY_CRYSTAL.get()));
            // The tick carries the inventory change to the client copy before it is rendered.
            game.tick();
            MultiBufferSource.Collector withCrystal = EntityRenderers.render(game.clientOf(titan), 0f);
            assertTrue(withCrystal.buffers.containsKey(crystal), type);
            assertTrue(withCrystal.vertexCount() > plain, type);
            titan.itemHandler.setStackInSlot(0, ItemStack.EMPTY);
            game.tick();
            assertFalse(EntityRenderers.render(game.clientOf(titan), 0f).buffers.containsKey(crystal), type + ": layer removed with the crystal");
        }
    }

    @Test
    void airTitanAnimationsFollowSittingFlyingDirectionAndAura() {
        Game game = TestGames.withWand(ModRegistry.AIR_TITAN_WAND);
        AirTitan titan = (AirTitan) TestGames.summon(game, "Air");
        // Right-clicking the titan with the wand in hand sits it, and five ticks bring the change
        // to the client.
        TestGames.aimAt(game, titan);
        game.rightClick();
        game.tick(5);
        assertEquals(List.of("stay"), draw(game, titan), "sat with the wand");

        // A second right-click stands the titan up again, and lifting it to height 10 with its own
        // x and z puts it in the flying set.
        game.rightClick();
        game.tick(5);
        titan.m_6021_(titan.m_20185_(), 10, titan.m_20189_());
        game.tick();
        assertEquals(List.of("body_fly_base", "booster_fly", "arms_fly_idle"), draw(game, titan), "flying without input");
        // The forward flag adds booster_fly_forward and swaps the arms animation; the aura flag
        // adds aura_rotation.
        titan.setIsGoingForward(true);
        titan.setAirAuraRunning(true);
        game.tick();
        assertEquals(List.of("body_fly_base", "booster_fly", "booster_fly_forward", "arms_fly_forward", "aura_rotation"), draw(game, titan));
        // The count taken here with the aura bone shown is compared below: once the aura stops it
        // must be 24 vertices lower.
        int withAura = EntityRenderers.render(game.clientOf(titan), 0f).vertexCount();
        titan.setIsGoingForward(false);
        titan.setAirAuraRunning(false);
        // A downward motion of 0.5 makes the predicate pick arms_fly_down.
        titan.m_20256_(new Vec3(0, -0.5, 0));
        game.tick();
        assertEquals(List.of("body_fly_base", "booster_fly", "arms_fly_down"), draw(game, titan), "falling, aura stopped");
        assertEquals(withAura - 24, EntityRenderers.render(game.clientOf(titan), 0f).vertexCount(), "the aura bone hides");
    }

    @Test
    void earthTitanRunsWhileWalkingAndIceTitanSpinsShieldsWithIceBlessing() {
        Game game = TestGames.withWand(ModRegistry.EARTH_TITAN_WAND);
        Titan earth = TestGames.summon(game, "Earth");
        // A horizontal motion of 0.2 picks running, and ring-spin plays alongside it.
        earth.m_20256_(new Vec3(0.2, 0, 0));
        game.sync();
        assertEquals(List.of("running", "ring-spin"), draw(game, earth));
        TestGames.aimAt(game, earth);
        game.rightClick();
        game.tick(5);
        // Motion is cleared so the sat titan is drawn still, playing sitting2.
        earth.m_20256_(new Vec3(0, 0, 0));
        game.sync();
        assertEquals(List.of("sitting2", "ring-spin"), draw(game, earth), "sat with the wand");

        game = TestGames.withWand(ModRegistry.ICE_TITAN_WAND);
        IceTitan ice = (IceTitan) TestGames.summon(game, "Ice");
        ice.m_20256_(new Vec3(0, 0, 0));
        game.sync();
        assertEquals(List.of("idle", "ring_spin"), draw(game, ice));
        int without = EntityRenderers.render(game.clientOf(ice), 0f).vertexCount();
        // Ice Blessing adds shield_spin and shows the shields bone, which accounts for 24 more
        // vertices.
        ice.setIceBlessingRunning(true);
        game.sync();
        assertEquals(List.of("idle", "ring_spin", "shield_spin"), draw(game, ice));
        assertEquals(without + 24, EntityRenderers.render(game.clientOf(ice), 0f).vertexCount(), "the shields bone shows");
        // With Ice Blessing off and Frost Field on, shield_spin gives way to weight_spin.
        ice.setIceBlessingRunning(false);
        ice.setFrostFieldRunning(true);
        game.sync();
        assertEquals(List.of("idle", "ring_spin", "weight_spin"), draw(game, ice));
    }
}
