// Stand-in for net.minecraft.world.level.block.BlockBehaviour (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

public abstract class BlockBehaviour {
    protected final float destroySpeed;
    /** Slipperiness; 0.6 for every ordinary block (ice would be 0.98). */
    protected final float friction = 0.6F;

    protected BlockBehaviour(float destroySpeed) { this.destroySpeed = destroySpeed; }

    public abstract static class BlockStateBase {
        private final Block owner;

        protected BlockStateBase(Block owner) { this.owner = owner; }

        public Block getBlock() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        public boolean m_60795_() { return owner == Blocks.AIR; }
        public boolean m_204336_(TagKey<Block> tag) { return owner.tags.contains(tag); }
        /** Hardness; -1 for unbreakable blocks such as bedrock. */
        public float m_60800_(BlockGetter level, BlockPos pos) { return owner.destroySpeed; }

        public float getFriction(BlockGetter level, BlockPos pos, Entity entity) { return owner.friction; }

        @Override public String toString() { return "Block{" + owner.getName() + "}"; }
    }
}
