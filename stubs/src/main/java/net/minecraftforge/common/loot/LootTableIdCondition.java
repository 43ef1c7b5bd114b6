// Stand-in for net.minecraftforge.common.loot.LootTableIdCondition (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** "forge:loot_table_id": passes when the table being rolled is loot_table_id. */
public class LootTableIdCondition implements LootItemCondition {
    /**
     * Only decoding is defined here, while Forge's class also writes loot_table_id back to JSON
     * through its serializer.
     */
    public static final Codec<LootTableIdCondition> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<LootTableIdCondition> parse(DynamicOps<T> ops, T input) {
            return ops.get(input, "loot_table_id").flatMap(ops::getStringValue).map(id -> new LootTableIdCondition(new ResourceLocation(id)));
        }
    };

    private final ResourceLocation targetLootTableId;

    public LootTableIdCondition(ResourceLocation targetLootTableId) {
        this.targetLootTableId = targetLootTableId;
    }

    @Override
    public boolean test(LootContext context) {
        return targetLootTableId.equals(context.getQueriedLootTableId());
    }
}
