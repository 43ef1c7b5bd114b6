// Stand-in for net.minecraft.world.level.storage.loot.LootContext (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final ResourceLocation queriedLootTableId;
    private final RandomSource random;
    private final ServerLevel level;

    public LootContext(ResourceLocation queriedLootTableId, RandomSource random, ServerLevel level) {
        this.queriedLootTableId = queriedLootTableId;
        this.random = random;
        this.level = level;
    }

    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }

    public RandomSource getRandom() { return random; }

    public ServerLevel getLevel() { return level; }
}
