// Stand-in for net.minecraftforge.common.ForgeHooks (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;

public class ForgeHooks {
    /** Runs every loaded global loot modifier over the loot a table generated; the context carries the table id. */
    public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (IGlobalLootModifier mod : LootModifierManager.getAllLootMods().values()) {
            try {
                generatedLoot = mod.apply(generatedLoot, context);
            } catch (Exception e) {
                System.err.println("Loot modifier " + mod + " failed on " + lootTableId + ": " + e);
                e.printStackTrace();
            }
        }
        return generatedLoot;
    }
}
