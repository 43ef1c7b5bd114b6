// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.Tags;

public class Blocks {
    private static final Map<ResourceLocation, Block> BY_NAME = new LinkedHashMap<>();
    public static final Block AIR = register("air", new Block(0.0F));
    public static final Block f_50069_ = register("stone", new Block(1.5F, Tags.Blocks.STONE));
    public static final Block f_50440_ = register("grass_block", new Block(0.6F));
    public static final Block f_50493_ = register("dirt", new Block(0.5F));
    public static final Block f_152550_ = register("deepslate", new Block(3.0F, Tags.Blocks.STONE));
    public static final Block f_152496_ = register("tuff", new Block(1.5F, Tags.Blocks.STONE));

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation(name);
        // Every block except air gets a plain Item under its own name, not a BlockItem that would
        // place the block.
        block.bind(id, name.equals("air") ? Items.AIR : Items.register(name, new Item(new Item.Properties())));
        BY_NAME.put(id, block);
        return block;
    }

    public static Block byName(ResourceLocation name) { return BY_NAME.get(name); }
}
