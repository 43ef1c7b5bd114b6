// Stand-in for net.minecraft.world.level.block.Block (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);
    private ResourceLocation name;
    private Item item;

    @SafeVarargs
    public Block(float destroySpeed, TagKey<Block>... tags) {
        super(destroySpeed);
        this.tags = Set.of(tags);
    }

    public final BlockState m_49966_() { return defaultState; }
    /** The item this block drops and is placed from. */
    @Override public Item asItem() { return item; }
    public ResourceLocation getName() { return name; }

    void bind(ResourceLocation name, Item item) { this.name = name; this.item = item; }

    @Override public String toString() { return "Block{" + name + "}"; }
}
