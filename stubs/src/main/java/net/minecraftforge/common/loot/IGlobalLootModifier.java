// Stand-in for net.minecraftforge.common.loot.IGlobalLootModifier (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface IGlobalLootModifier {
    /** A JSON list of conditions, each an object whose "condition" names its type. */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<LootItemCondition[]> parse(DynamicOps<T> ops, T input) {
            return ops.getStream(input).flatMap(stream -> {
                List<T> elements = stream.toList();
                LootItemCondition[] out = new LootItemCondition[elements.size()];
                for (int i = 0; i < out.length; i++) {
                    // Types are looked up only in LootConditionTypes, which here registers just
                    // forge:loot_table_id; Forge decodes conditions through the game's loot GSON,
                    // which knows every registered condition type.
                    DataResult<? extends LootItemCondition> c = LootConditionTypes.parse(ops, elements.get(i));
                    if (c.error().isPresent()) return DataResult.error(c.error().get().message());
                    out[i] = c.result().orElseThrow();
                }
                return DataResult.success(out);
            });
        }
    };

    /** Any global loot modifier, chosen by its "type" from the GLOBAL_LOOT_MODIFIER_SERIALIZERS registry. */
    Codec<IGlobalLootModifier> DIRECT_CODEC = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<IGlobalLootModifier> parse(DynamicOps<T> ops, T input) {
            return ops.get(input, "type").flatMap(ops::getStringValue).flatMap(type -> {
                Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get().getValue(new ResourceLocation(type));
                if (codec == null) return DataResult.error("Unknown loot modifier serializer: " + type);
                return ((Codec<IGlobalLootModifier>) codec).parse(ops, input);
            });
        }
    };

    @NotNull ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
