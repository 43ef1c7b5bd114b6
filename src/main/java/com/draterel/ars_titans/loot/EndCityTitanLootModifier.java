/*
 * Global loot modifier that, once its loot conditions pass, appends a single titan energy crystal
 * to the generated loot with probability generationChance. CODEC builds instances from the
 * modifier's conditions and its crystal_gen_chance float, and codec() returns that same codec for
 * serialization.
 */
package com.draterel.ars_titans.loot;

import com.draterel.ars_titans.registry.ModRegistry;
import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class EndCityTitanLootModifier extends LootModifier {

    /**
     * Suppliers.memoize builds the codec on the first get and returns that same instance on every
     * later call.
     */
    public static final Supplier<Codec<EndCityTitanLootModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> inst.group(
                    LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(endCityTitanLootModifier -> endCityTitanLootModifier.conditions),
                    Codec.FLOAT.fieldOf("crystal_gen_chance").forGetter(endCityTitanLootModifier -> endCityTitanLootModifier.generationChance)
            ).apply(inst, EndCityTitanLootModifier::new)));

    /**
     * Chance of adding a crystal. With 0.25 the roll succeeds when Math.random() exceeds 0.75,
     * about one time in four; 0 or less never adds.
     */
    public float generationChance;

    public EndCityTitanLootModifier(LootItemCondition[] conditionsIn, float generationChance) {
        super(conditionsIn);
        this.generationChance = generationChance;
    }

    @Override
    public @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (Math.random() > (1 - generationChance)) {
            // Appends to the list it was given and returns it, so all existing loot is kept.
            generatedLoot.add(new ItemStack(ModRegistry.TITAN_ENERGY_CRYSTAL.get(), 1));
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }


}
