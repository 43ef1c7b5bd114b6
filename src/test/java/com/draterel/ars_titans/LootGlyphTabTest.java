/*
 * Tests the End City loot modifier, the terrain-destruction glyph and the creative tab.
 * rollsWithCrystal rolls a table through game.rollLoot with a milk bucket standing in for the
 * generated loot. It checks that the bucket stays first and that at most one crystal is added, and
 * counts the rolls that gained one. The codec test compares the data file's chance with the loaded
 * modifier, then rewrites the chance to 0 and 1 so that every outcome is certain. Game.loadMod or
 * a new Game runs before any registry is read.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.glyphs.effects.TerrainDestructionEffect;
import com.draterel.ars_titans.item.tabs.ArsTitansCreativeTab;
import com.draterel.ars_titans.loot.EndCityTitanLootModifier;
import com.draterel.ars_titans.registry.ModRegistry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hollingsworth.arsnouveau.api.ArsNouveauAPI;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.mojang.serialization.JsonOps;

import java.nio.charset.StandardCharsets;
import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.loot.LootModifierManager;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The End City loot, the terrain-destruction glyph and the creative tab. */
class LootGlyphTabTest {
    private static final String END_CITY = "minecraft:chests/end_city_treasure";

    private static long crystals(List<ItemStack> loot) {
        // Counts stacks whose item is the crystal, not the number of items inside them.
        return loot.stream().filter(s -> s.m_41720_() == ModRegistry.TITAN_ENERGY_CRYSTAL.get()).count();
    }

    /** Rolls the table n times through the loaded modifiers; returns how many rolls gained a crystal. */
    private static int rollsWithCrystal(Game game, String table, int n) {
        int with = 0;
        for (int i = 0; i < n; i++) {
            List<ItemStack> loot = game.rollLoot(table, List.of(new ItemStack(Items.MILK_BUCKET)));
            // The modifier may only add to the loot; the given bucket must still come first.
            assertEquals(Items.MILK_BUCKET, loot.get(0).m_41720_(), "generated loot kept");
            long c = crystals(loot);
            assertTrue(c <= 1);
            with += (int) c;
        }
        return with;
    }

    @Test
    void endCityTreasureSometimesGainsCrystal() {
        Game game = new Game();
        int with = rollsWithCrystal(game, END_CITY, 2000);
        // At a 20% chance, 2000 rolls average 400 with a standard deviation of about 17.9 (√320).
        // The 250–550 bounds sit about 8 deviations out, so the test fails only if the chance is
        // really off.
        assertTrue(with > 250 && with < 550, "about 20% of 2000 rolls, got " + with);
        // Any other table, here simple_dungeon, must never gain a crystal.
        assertEquals(0, rollsWithCrystal(game, "minecraft:chests/simple_dungeon", 300));
    }

    @Test
    void codecReadsModifierFileAndChanceZeroAndOne() throws Exception {
        Game.loadMod();
        var loaded = LootModifierManager.getAllLootMods().get(new ResourceLocation("ars_titans", "end_city_titan_loot"));
        JsonObject file;
        try (var in = getClass().getResourceAsStream("/data/ars_titans/loot_modifiers/end_city_titan_loot.json")) {
            file = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The chance in the data file must equal the loaded modifier's generationChance.
        assertEquals(file.get("crystal_gen_chance").getAsFloat(), assertInstanceOf(EndCityTitanLootModifier.class, loaded).generationChance);

        Game game = new Game();
        LootContext endCity = new LootContext(new ResourceLocation(END_CITY), game.overworld().getRandom(), game.overworld());
        LootContext other = new LootContext(new ResourceLocation("minecraft:chests/simple_dungeon"), game.overworld().getRandom(), game.overworld());
        for (float chance : new float[] {0f, 1f}) {
            // The same parsed object is edited in place before each codec parse, so the rewritten
            // chance is the only difference between the two modifiers.
            file.addProperty("crystal_gen_chance", chance);
            EndCityTitanLootModifier mod = EndCityTitanLootModifier.CODEC.get().parse(JsonOps.INSTANCE, file).result().orElseThrow();
            for (int i = 0; i < 200; i++) {
                // (long) chance is 0 or 1, the exact crystal count required on every one of the
                // 200 End City rolls.
                assertEquals((long) chance, crystals(mod.apply(new ObjectArrayList<>(), endCity)), "chance " + chance);
                assertEquals(0, crystals(mod.apply(new ObjectArrayList<>(), other)));
            }
        }
    }

    @Test
    void terrainDestructionGlyphRemovesHitBlockWithoutDrops() {
        Game game = new Game();
        game.addPlayer("Dev");
        var glyph = ArsNouveauAPI.getInstance().getSpellpartMap().get(new ResourceLocation("ars_titans", "glyph_terrain_destruction"));
        // The spell-part map must hold the mod's own singleton instance, not a copy.
        assertSame(TerrainDestructionEffect.INSTANCE, glyph);

        var level = game.overworld();
        BlockPos pos = new BlockPos(2, 0, 2);
        level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        // a spell hitting the top face of the stone block
        BlockHitResult hit = new BlockHitResult(new Vec3(2.5, 1.0, 2.5), Direction.UP, pos, false);
        // Resolving a spell made only of the glyph against the top-face hit must empty the block
        // and leave no item entity.
        new SpellResolver(new SpellContext(new Spell(glyph), game.player)).onResolveEffect(level, hit);
        assertTrue(level.m_8055_(pos).m_60795_(), "hit block removed");
        assertFalse(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity), "no drops");
    }

    @Test
    void creativeTabShowsAirWandAndHoldsWandsAndCrystal() {
        Game.loadMod();
        ArsTitansCreativeTab tab = ArsTitansCreativeTab.INSTANCE;
        assertEquals("Pet Titans", tab.m_40786_().getString());
        assertSame(ModRegistry.AIR_TITAN_WAND.get(), tab.getIconItem().m_41720_());
        // Compares the exact order: the Air, Earth and Ice wands, then the crystal. Any item added
        // to the tab breaks this equality.
        assertEquals(List.of(ModRegistry.AIR_TITAN_WAND.get(), ModRegistry.EARTH_TITAN_WAND.get(), ModRegistry.ICE_TITAN_WAND.get(),
                ModRegistry.TITAN_ENERGY_CRYSTAL.get()), tab.getItems());
    }
}
