// Stand-in for net.minecraft.world.level.storage.loot.LootContext (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final ResourceLocation queriedLootTableId;

    /** The random and level are taken as Minecraft's context carries them; nothing here reads them. */
    public LootContext(ResourceLocation queriedLootTableId, RandomSource random, ServerLevel level) {
        this.queriedLootTableId = queriedLootTableId;
    }

    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
}
