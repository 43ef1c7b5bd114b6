// Stand-in for net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.ItemStack;

/** Item renderer for items with a custom (builtin/entity) model; the host calls renderByItem once a frame for a held item. */
public abstract class BlockEntityWithoutLevelRenderer {
    public abstract void renderByItem(ItemStack stack, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay);
}
