// Stand-in for net.minecraft.client.gui.narration.NarratableEntry (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui.narration;

/** Narration is not part of the stand-in; the type only completes Screen.m_142416_'s bound. */
public interface NarratableEntry {
}
