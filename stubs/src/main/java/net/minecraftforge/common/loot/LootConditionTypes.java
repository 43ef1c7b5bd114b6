// Stand-in for net.minecraft.world.level.storage.loot.predicates.LootItemConditions, the condition type registry (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.LinkedHashMap;
import java.util.Map;

/** Host-internal: condition codecs by their "condition" name, as the game's LootItemConditionType registry. */
public final class LootConditionTypes {
    private static final Map<ResourceLocation, Codec<? extends LootItemCondition>> BY_NAME = new LinkedHashMap<>();

    static {
        register(new ResourceLocation("forge", "loot_table_id"), LootTableIdCondition.CODEC);
    }

    private static <C extends LootItemCondition> void register(ResourceLocation name, Codec<C> codec) {
        BY_NAME.put(name, codec);
    }

    static <T> DataResult<? extends LootItemCondition> parse(DynamicOps<T> ops, T input) {
        return ops.get(input, "condition").flatMap(ops::getStringValue).flatMap(name -> {
            Codec<? extends LootItemCondition> codec = BY_NAME.get(new ResourceLocation(name));
            if (codec == null) return DataResult.error("Unknown loot condition type: " + name);
            return codec.parse(ops, input).map(c -> (LootItemCondition) c);
        });
    }
}
