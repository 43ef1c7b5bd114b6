// Stand-in for net.minecraft.world.item.TooltipFlag (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.item;

/** Only passed through to Item.m_7373_ here; the mod's tooltips do not read it. */
public interface TooltipFlag {
}
