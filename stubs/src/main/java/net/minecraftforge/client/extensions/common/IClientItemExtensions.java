// Stand-in for net.minecraftforge.client.extensions.common.IClientItemExtensions (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    /** The extension the stack's item accepted in initializeClient, or DEFAULT. */
    static IClientItemExtensions of(ItemStack stack) {
        return stack.m_41720_().renderProperties instanceof IClientItemExtensions ext ? ext : DEFAULT;
    }

    /** The renderer for a builtin/entity item model; the stand-in has no vanilla one, so null by default. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }
}
