// Stand-in for net.minecraftforge.common.Tags (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    /** Forge block tags; which blocks belong is set where Blocks creates them. */
    public static class Blocks {
        public static final TagKey<Block> STONE = tag("stone");
        public static final TagKey<Block> SAND = tag("sand");
        public static final TagKey<Block> END_STONES = tag("end_stones");
        public static final TagKey<Block> GRAVEL = tag("gravel");
        public static final TagKey<Block> NETHERRACK = tag("netherrack");
        public static final TagKey<Block> SANDSTONE = tag("sandstone");

        private static TagKey<Block> tag(String name) { return TagKey.create(Registry.BLOCK_REGISTRY, new ResourceLocation("forge", name)); }
    }
}
