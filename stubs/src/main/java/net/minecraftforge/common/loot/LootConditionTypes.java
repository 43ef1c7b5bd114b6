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
    private static final Map<Class<?>, ResourceLocation> BY_CLASS = new LinkedHashMap<>();

    static {
        register(new ResourceLocation("forge", "loot_table_id"), LootTableIdCondition.class, LootTableIdCondition.CODEC);
    }

    private static <C extends LootItemCondition> void register(ResourceLocation name, Class<C> type, Codec<C> codec) {
        BY_NAME.put(name, codec);
        BY_CLASS.put(type, name);
    }

    static <T> DataResult<? extends LootItemCondition> parse(DynamicOps<T> ops, T input) {
        return ops.get(input, "condition").flatMap(ops::getStringValue).flatMap(name -> {
            Codec<? extends LootItemCondition> codec = BY_NAME.get(new ResourceLocation(name));
            if (codec == null) return DataResult.error("Unknown loot condition type: " + name);
            return codec.parse(ops, input).map(c -> (LootItemCondition) c);
        });
    }

    @SuppressWarnings("unchecked")
    static <T> DataResult<T> encode(DynamicOps<T> ops, LootItemCondition condition) {
        ResourceLocation name = BY_CLASS.get(condition.getClass());
        if (name == null) return DataResult.error("Unregistered loot condition: " + condition);
        return ((Codec<LootItemCondition>) BY_NAME.get(name)).encodeStart(ops, condition)
                .flatMap(map -> withKey(ops, map, "condition", name.toString()));
    }

    /** The map with one more string entry, rebuilt through JSON so any ops works. */
    static <T> DataResult<T> withKey(DynamicOps<T> ops, T map, String key, String value) {
        com.google.gson.JsonElement json = ops.convertTo(com.mojang.serialization.JsonOps.INSTANCE, map);
        if (!json.isJsonObject()) return DataResult.error("Not a map: " + json);
        com.google.gson.JsonObject copy = json.getAsJsonObject().deepCopy();
        copy.addProperty(key, value);
        return DataResult.success(com.mojang.serialization.JsonOps.INSTANCE.convertTo(ops, copy));
    }
}
